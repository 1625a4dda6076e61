/*
 * Builds the get_cate_list request against /data.aspx with only the common base parameters, then
 * logs its full URL and query.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class GetCateRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public GetCateRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "get_cate_list");

        LogUtils.e("req: get_cate_list", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
