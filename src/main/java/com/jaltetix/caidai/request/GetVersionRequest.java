/*
 * Builds the get_version request to /data.aspx with no extra parameters beyond the common set and
 * logs the full URL.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetVersionRequest   extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public GetVersionRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_version");

        LogUtils.e("req: get_version", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
