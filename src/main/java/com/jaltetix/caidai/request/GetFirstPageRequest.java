/*
 * Builds the get_firstpage_list request to /data.aspx using only the common parameters, then logs
 * its complete URL and query string.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetFirstPageRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public GetFirstPageRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_firstpage_list");

        LogUtils.e("req: get_firstpage_list", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
