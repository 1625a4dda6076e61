/*
 * Builds the login request against /data.aspx and adds the mobile, name and sfz arguments as
 * parameters after the common ones.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class LoginRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public LoginRequest(String mobile, String name, String sfz)
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "login");

        this.mRequestParams.add("mobile", mobile);
        this.mRequestParams.add("name", name);
        this.mRequestParams.add("sfz", sfz);

        // The logged query includes the mobile, name and sfz values exactly as they were passed
        // in.
        LogUtils.e("req: login", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
