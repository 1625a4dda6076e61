/*
 * Base for API requests. The constructor builds the target URL and fills a RequestParams with
 * fields common to every call. Subclasses then add their own parameters, and the caller reads the
 * result back through getUrl and getRequestParams. Each request carries the app version, a
 * millisecond random value, a seconds timestamp, the utdid account value, and a signature over
 * these. It also carries the saved userid and account sign when present, the channel and the
 * package name.
 */
package com.jaltetix.caidai.request;

import com.loopj.android.http.RequestParams;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.util.SecurityUtil;
import com.jaltetix.caidai.util.SystemUtil;

import java.io.Serializable;

public class AnRequestBase implements Serializable {

    private static final long serialVersionUID = 1L;
    public final static String DEFAULT_HTTP_HOST_ADDRESS = "https://api.lender.example";
    protected static int TYPE_NORMAL = 0;

    protected static int ACC_MUST_LOGIN = 0;//需要本地登录后才能操作
    protected static int ACC_PUBLIC = 1;//非必须登录后才能操作，可能从服务端需要账号信息就用这个

    protected String mUrl;

    /**
     * 请求参数
     */
    protected RequestParams mRequestParams;

    public AnRequestBase(int datatype, int accType, String req, String action)
    {
        // req is both appended to the host to form the URL and sent again as a parameter, so
        // /data.aspx appears in both places.
        this.mUrl = DEFAULT_HTTP_HOST_ADDRESS + req;

        mRequestParams = new RequestParams();
        mRequestParams.add("req", req);
        mRequestParams.add("action", action);
        mRequestParams.add("version", "" + SystemUtil.getAppVersionCode(YdApplication.getInstance()));
        mRequestParams.add("phone_type", "1");
        mRequestParams.add("rnd", "" + System.currentTimeMillis());
        // Seconds since the epoch, cast to int. The same variable feeds the timestamp parameter
        // and the signature, so the two always agree.
        int timestamp = (int)(System.currentTimeMillis() / 1000);
        mRequestParams.add("timestamp", "" + timestamp);
        String utdid = YdApplication.getInstance().getAccountData(BundleKey.ACCOUNT_UTDID);
        mRequestParams.add("utdid", utdid);

        // MD5 over a fixed prefix followed by timestamp, req, action and utdid, in that order;
        // changing any field or the order changes the sign value.
        String sign = SecurityUtil.MD5("SIGN_SALT_PLACEHOLDER" + timestamp + req + action + utdid);
        mRequestParams.add("sign", sign);

        //获取之前登录用的 userid、sign, 作为可选参数一起
        UserEntity userEntity = YdApplication.getInstance().getUserEntity();
        // The login fields are optional: with no saved user, the request goes out without userid
        // and acc_sign.
        if(userEntity != null){
            mRequestParams.add("userid", "" + userEntity.userid);
            mRequestParams.add("acc_sign", userEntity.sign);
        }
        mRequestParams.add("channelid", "" + YdApplication.getInstance().getChannel());
        mRequestParams.add("packcaidaiapp", YdApplication.getInstance().getPackageName());
    }

    public String getUrl()
    {
        return this.mUrl;
    }

    public RequestParams getRequestParams()
    {
        return this.mRequestParams;
    }

}
