/*
 * Builds the get_dai_list request to /data.aspx with no parameters beyond the common ones and logs
 * the full request URL.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetDaiRequest  extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public GetDaiRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_dai_list");

        LogUtils.e("req: get_dai_list", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
