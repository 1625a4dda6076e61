/*
 * Builds the set_oper request to /data.aspx and adds dokey and domore as given.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class SetOperRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public SetOperRequest(String dokey, String domore, int activityid)
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "set_oper");

        this.mRequestParams.add("dokey", dokey);
        this.mRequestParams.add("domore", domore);
        // The int argument is sent under the name dotype, not activityid; for example, 3 becomes
        // dotype=3.
        this.mRequestParams.add("dotype", "" + activityid);

        LogUtils.e("req: set_oper", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
