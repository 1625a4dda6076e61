/*
 * Builds the get_tab_speed request against /data.aspx with just the base class parameters and logs
 * the full URL with query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetTabSpeedRequest   extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public GetTabSpeedRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_tab_speed");

        LogUtils.e("req: get_tab_speed", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
