/*
 * Builds the set_device request against /data.aspx. It adds seven caller-supplied values, from
 * deviceid through serialno, as parameters of the same names after the common base fields.
 */
package com.jaltetix.caidai.request;

import com.jaltetix.caidai.util.LogUtils;

public class SetDeviceRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public SetDeviceRequest(String deviceid, String lanmac, String androidid, String buildid, String ptid, String ipaddress, String serialno)
    {
        super(TYPE_NORMAL, ACC_PUBLIC, "/data.aspx", "set_device");

        this.mRequestParams.add("deviceid", deviceid);
        this.mRequestParams.add("lanmac", lanmac);
        this.mRequestParams.add("androidid", androidid);
        this.mRequestParams.add("buildid", buildid);
        this.mRequestParams.add("ptid", ptid);
        this.mRequestParams.add("ipaddress", ipaddress);
        this.mRequestParams.add("serialno", serialno);

        // The log line contains every one of these values as passed, along with the base fields
        // such as utdid and sign.
        LogUtils.e("req: set_device", this.mUrl + "?" + this.mRequestParams.toString());
    }
}
