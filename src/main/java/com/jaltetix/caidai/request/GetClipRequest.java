/*
 * Builds the get_clip request to /data.aspx using just the shared base parameters and logs the
 * resulting URL with its query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetClipRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public GetClipRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_clip");

        LogUtils.e("req: get_clip", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
