/*
 * Builds the logout request to /data.aspx with only the common parameters; the saved userid and
 * acc_sign, if any, come from the base.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class LogoutRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public LogoutRequest()
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "logout");

        LogUtils.e("req: logout", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
