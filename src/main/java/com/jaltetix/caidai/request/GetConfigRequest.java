/*
 * Builds the get_config request against /data.aspx carrying only the base class parameters, then
 * logs the complete URL and query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetConfigRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public GetConfigRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_config");

        LogUtils.e("req: get_config", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
