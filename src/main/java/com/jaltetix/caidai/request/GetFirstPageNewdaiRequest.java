/*
 * Builds the get_newdai request against /data.aspx with only the shared base parameters and logs
 * the resulting URL and query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetFirstPageNewdaiRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public GetFirstPageNewdaiRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_newdai");

        LogUtils.e("req: get_newdai", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
