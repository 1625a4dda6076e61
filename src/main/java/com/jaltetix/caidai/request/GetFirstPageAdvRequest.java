/*
 * Builds the get_firstpage_adv request to /data.aspx carrying only the base parameters, then logs
 * the full URL and its query string.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetFirstPageAdvRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public GetFirstPageAdvRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_firstpage_adv");

        LogUtils.e("req: get_firstpage_adv", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
