/*
 * Builds the get_detail request against /data.aspx. It adds the given number as the id parameter,
 * so 42 becomes id=42, then logs the query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetDetailRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public GetDetailRequest(int dkid)
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_detail");
        this.mRequestParams.add("id", dkid + "");

        LogUtils.e("req: get_detail", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
