/*
 * Static helpers that keep no state of their own; the config, user and account data they read all
 * come from the YdApplication singleton. Server replies are judged by their message text, either
 * into a boolean plus a toast or into CheckListener calls. Device identifiers gathered by
 * getDevice feed makePageUrl, which turns a page address into a signed query string. The slide
 * animations work in pairs, each starting its opposite when cancelled. checkUpdate compares a
 * server version with the installed one before handing off to the download screen.
 */
package com.jaltetix.caidai.manager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;
import com.jaltetix.caidai.activity.dialog.DAlertDialog;
import com.jaltetix.caidai.activity.dialog.DDialogBtnItem;
import com.jaltetix.caidai.activity.dialog.DDialogItemClickListener;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.entity.ConfigEntity;
import com.jaltetix.caidai.entity.DeviceInfoEntity;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.entity.VersionEntity;
import com.jaltetix.caidai.entity.YdBaseEntity;
import com.jaltetix.caidai.listener.CheckListener;
import com.jaltetix.caidai.request.SetOperRequest;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.result.ConfigResult;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.util.LogUtils;
import com.jaltetix.caidai.util.MiscUtil;
import com.jaltetix.caidai.util.PathUtils;
import com.jaltetix.caidai.util.SecurityUtil;
import com.jaltetix.caidai.util.SystemUtil;

import cz.msebera.android.httpclient.conn.util.InetAddressUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class CommManager {
    /**
     * Builds a placeholder entry of the NOTHING view type. The cast is unchecked and the object is
     * always a plain YdBaseEntity, so assigning the result to a subclass variable throws
     * ClassCastException at the call site.
     */
    public static <T extends YdBaseEntity> T makeNothingEntity(String text, int height) {
        T bn = (T) new YdBaseEntity();
        bn.setViewType(BundleKey.VIEW_TYPE_NOTHING);
        bn.setNothingText(text);
        bn.setNothingHeightDp(height);
        return bn;
    }

    /**
     * Scans the loaded config records in order and returns the first value whose ckey equals tag,
     * so with duplicate keys the earlier record wins. It returns null when no config is loaded,
     * when no key matches, or when the matching value is null.
     */
    public static String getConfigItem(String tag) {
        String itemval = null;
        ConfigResult configResult = YdApplication.getInstance().getConfig();
        if (configResult != null) {
            for (ConfigEntity configEntity : configResult.records) {
                if (configEntity != null && configEntity.ckey != null && configEntity.ckey.equals(tag)) {
                    itemval = configEntity.cvalue;
                    break;
                }
            }
        }
        return itemval;
    }

    /**
     * Follows the same null rules as getConfigItem: the result is null until a loaded config
     * contains img_head.
     */
    public static String getImgHead() {
        return getConfigItem("img_head");
    }


    /**
     * Slides the view back to its laid-out position (translationY 0) over 200 ms. A cancel starts
     * hideToTop at once, and that hide starts a show when it is cancelled, so the two keep trading
     * places for as long as each run is cancelled.
     */
    public static void showFromTop(final View view, final View viewShouldMargin, final Interpolator inter) {
        ViewPropertyAnimator animate = view.animate();
        animate
                .translationY(0)
                .setInterpolator(inter)
                .setDuration(200)
        ;
        animate.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideToTop(view, viewShouldMargin, inter);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animate.start();
    }

    public static void hideToTop(final View view, final View viewShouldMargin, final Interpolator inter) {
        ViewPropertyAnimator animate = view.animate();
        // Moves the view up by its own height, so a 120 px view goes to translationY -120, just
        // clear of its top edge. A view that has not been laid out yet has height 0 and does not
        // move.
        animate
                .translationY(-view.getHeight())
                .setInterpolator(inter)
                .setDuration(200)
        ;
        animate.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                showFromTop(view, viewShouldMargin, inter);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animate.start();
    }


    /*****显示操作的页面(入场动画)***/

    public static void showFromBottom(final View view, final Interpolator inter) {
        ViewPropertyAnimator animate = view.animate();
        animate
                .translationY(0)
                .setInterpolator(inter)
                .setDuration(200);
        animate.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideToBottom(view, inter);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animate.start();
    }

    /*****隐藏操作的页面(出场动画)****/
    public static void hideToBottom(final View view, final Interpolator inter) {
        ViewPropertyAnimator animate = view.animate();
        // Pushes the view down by its height, so a 300 px view ends at translationY 300, just
        // below its laid-out place.
        animate
                .translationY(view.getHeight())
                .setInterpolator(inter)
                .setDuration(200);
        animate.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showFromBottom(view, inter);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animate.start();


    }

    /**
     * Returns true only when the message reads ok in any letter case. A null result toasts
     * loading_err1, and a null message toasts loading_err0. A message of 101 returns false with no
     * toast, and any other message is shown as the toast itself. When showToast is false, all
     * three toasts are suppressed but the result is unchanged.
     */
    public static boolean checkOkOnly(Activity activity, BaseResult baseResult, boolean showToast) {
        boolean r = false;
        if (baseResult != null) {
            if (baseResult.message == null) {
                if (showToast) {
                    MiscUtil.toastShortShow(activity, activity.getString(R.string.loading_err0));
                }
            } else {
                if (baseResult.message.toLowerCase().equals("ok")) {
                    r = true;
                } else if (baseResult.message.toLowerCase().equals("101")) {
                } else {
                    if (showToast) {
                        MiscUtil.toastShortShow(activity, baseResult.message);
                    }
                }
            }
        } else {
            if (showToast) {
                MiscUtil.toastShortShow(activity, activity.getString(R.string.loading_err1));
            }
        }
        return r;
    }

    /**
     * Sorts the reply the same way as checkOkOnly but reports through the listener. A 101 message
     * calls neither ok nor err, so a caller waiting on the listener never hears back in that case.
     * The first err argument is the server message, or empty when there is none.
     */
    public static void checkOkOnlyWithListener(Activity activity, BaseResult baseResult, CheckListener listener) {
        if (baseResult != null) {
            if (baseResult.message == null) {
                listener.err("", activity.getString(R.string.loading_err0));
            } else {
                if (baseResult.message.toLowerCase().equals("ok")) {
                    listener.ok();
                } else if (baseResult.message.toLowerCase().equals("101")) {
                } else {
                    listener.err(baseResult.message, baseResult.message);
                }
            }
        } else {
            listener.err("", YdApplication.getInstance().getApplicationContext().getString(R.string.loading_err1));
        }
    }


    /**
     * Collects device and network identifiers into a DeviceInfoEntity and logs each one under its
     * own tag. Most sources sit in their own try block, so a source that throws leaves its field
     * as the empty string while the others are still filled. A source that returns null leaves
     * null.
     */
    public static DeviceInfoEntity getDevice(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = "";
        try {
            deviceid = tm.getDeviceId();
        } catch (Exception e) {
        }
        String subscriberid = "";
        try {
            subscriberid = tm.getSubscriberId();
        } catch (Exception e) {
        }
        String lanmac = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Turns Wi-Fi on if it is off before reading the MAC, and leaves it on afterwards.
            if (!wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(true);//wifi打开状态
            }
            lanmac = wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }

        String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String serialno = "";
        try {
            // Reads the ro.serialno property by reflection on the hidden SystemProperties class,
            // with unknown as the default when the property is absent. Any reflection failure
            // leaves the empty string.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            serialno = (String) (get.invoke(c, "ro.serialno", "unknown"));

        } catch (Exception e) {
        }
        String buildid = "";
        buildid += "|BOARD_" + Build.BOARD;
        buildid += "|BRAND_" + Build.BRAND;
        // Before API 21 the ABI comes from the older CPU_ABI field; from 21 on, the first
        // SUPPORTED_ABIS entry is used.
        if (Build.VERSION.SDK_INT < 21) {
            buildid += "|CPU_ABI_" + Build.CPU_ABI;
        } else {
            buildid += "|CPU_ABI_" + Build.SUPPORTED_ABIS[0];
        }

        // A device that lists only one ABI makes SUPPORTED_ABIS[1] throw, and the catch then drops
        // the CPU_ABI2 segment entirely.
        try {
            if (Build.VERSION.SDK_INT < 21) {
                buildid += "|CPU_ABI2_" + Build.CPU_ABI2;
            } else {
                buildid += "|CPU_ABI2_" + Build.SUPPORTED_ABIS[1];
            }
        } catch (Exception e) {
        }

        buildid += "|DEVICE_" + Build.DEVICE;
        buildid += "|DISPLAY_" + Build.DISPLAY;
        buildid += "|HOST_" + Build.HOST;
        buildid += "|ID_" + Build.ID;
        buildid += "|MANUFACTURER_" + Build.MANUFACTURER;
        buildid += "|MODEL_" + Build.MODEL;
        buildid += "|PRODUCT_" + Build.PRODUCT;
        buildid += "|TAGS_" + Build.TAGS;
        buildid += "|TYPE_" + Build.TYPE;
        buildid += "|USER_" + Build.USER;
        buildid += "|SERIAL_" + Build.SERIAL;
        // Take codename REL, incremental INC, release 10 and SDK 29: this part reads
        // |VERSION_,REL,INC,10,,,29, with two empty slots before the SDK number.
        buildid += "|VERSION_";
        buildid += ("," + (Build.VERSION.CODENAME == null ? "null" : Build.VERSION.CODENAME));
        buildid += ("," + (Build.VERSION.INCREMENTAL == null ? "null" : Build.VERSION.INCREMENTAL));
        buildid += ("," + (Build.VERSION.RELEASE == null ? "null" : Build.VERSION.RELEASE));
        buildid += ",,";
        buildid += ("," + (Build.VERSION.SDK_INT));

        String ipaddress = "";
        try {
            // Walks every interface and address and keeps the last non-loopback IPv4 address seen,
            // so with several active interfaces the one enumerated last wins. IPv6 addresses are
            // skipped, and finding none leaves the empty string.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress()) {
                        if (InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
                            ipaddress = ip.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
        }

        // ptid is kept in a file named u under the UUID path. The first call writes a random UUID
        // there, and later calls read the same value back while the file exists. An empty path
        // leaves ptid empty, and IO failures are only printed.
        String ptid = "";
        String upath = PathUtils.getUUIDPath(context);
        if (!TextUtils.isEmpty(upath)) {
            File file = new File(upath + "u");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    FileWriter fw = new FileWriter(file);
                    fw.write(UUID.randomUUID().toString());
                    fw.flush();
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                StringBuilder sb = new StringBuilder();
                FileInputStream fs = new FileInputStream(file);
                int ch;
                while ((ch = fs.read()) != -1)
                    sb.append((char) ch);
                fs.close();

                ptid = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        LogUtils.e("deviceid", deviceid);
        LogUtils.e("subscriberid", subscriberid);
        LogUtils.e("lanmac", lanmac);
        LogUtils.e("androidid", androidid);
        LogUtils.e("buildid", buildid);
        LogUtils.e("ptid", ptid);
        LogUtils.e("ipaddress", ipaddress);
        LogUtils.e("serialno", serialno);

        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
        deviceInfoEntity.androidid = androidid;
        deviceInfoEntity.buildid = buildid;
        deviceInfoEntity.subscriberid = subscriberid;
        deviceInfoEntity.deviceid = deviceid;
        deviceInfoEntity.ptid = ptid;
        deviceInfoEntity.lanmac = lanmac;
        deviceInfoEntity.ip = ipaddress;
        deviceInfoEntity.serialno = serialno;
        return deviceInfoEntity;
    }

    /**
     * Appends the standard parameters and then adds verbatim, so adds must begin with & to stay a
     * separate parameter. The first separator is ? unless the URL already has one: page becomes
     * page?userid=0&..., while page?a=1 continues with &userid=. When no user is signed in, userid
     * is 0 and acc_sign is empty.
     */
    public static String makePageUrl(String loadurl, String adds) {
        YdApplication mApplication = YdApplication.getInstance();
        UserEntity userEntity = mApplication.getUserEntity();
        loadurl += (loadurl.contains("?") ? "&" : "?");
        loadurl += ("userid=" + (userEntity == null ? 0 : userEntity.userid));
        loadurl += ("&version=" + SystemUtil.getAppVersionCode(YdApplication.getInstance()));
        loadurl += "&phonetype=" + 1;//1是安卓
        loadurl += "&rnd=" + System.currentTimeMillis();
        // One seconds-based value feeds both the timestamp parameter and the MD5 sign, so the sign
        // always matches the timestamp sent with it. rnd comes from a separate millisecond clock
        // read.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        loadurl += "&timestamp=" + timestamp;
        String utdid = mApplication.getAccountData(BundleKey.ACCOUNT_UTDID);
        loadurl += ("&utdid=" + URLEncoder.encode(utdid));
        String sign = SecurityUtil.MD5("YOUR_SIGN_KEY" + timestamp);
        loadurl += "&sign=" + sign;
        loadurl += ("&acc_sign=" + (userEntity == null ? "" : userEntity.sign));
        loadurl += "&pagetype=page";

        // getDevice runs again on every call, including its Wi-Fi and file side effects. Device
        // values other than buildid are appended without URL encoding.
        DeviceInfoEntity deviceInfoEntity = getDevice(YdApplication.getInstance().getApplicationContext());
        loadurl += "&deviceid=" + deviceInfoEntity.deviceid;
        loadurl += "&serialno=" + deviceInfoEntity.serialno;
        loadurl += "&androidid=" + deviceInfoEntity.androidid;
        loadurl += "&subscriberid=" + deviceInfoEntity.subscriberid;
        loadurl += "&buildid=" + URLEncoder.encode(deviceInfoEntity.buildid);
        loadurl += "&lanmac=" + deviceInfoEntity.lanmac;
        loadurl += "&ip=" + deviceInfoEntity.ip;
        loadurl += "&ptid=" + deviceInfoEntity.ptid;
        loadurl += adds;
        LogUtils.e("url", loadurl);
        return loadurl;
    }

    /**
     * Passes null as the response handler, so nothing here sees the reply or a failure.
     */
    public static void setOper(String dokey, String domore, int dotype) {
        SetOperRequest setOperRequest = new SetOperRequest(dokey, domore, dotype);
        HttpUtil.post(setOperRequest, null);
    }

    /**
     * 检测更新
     *
     * @param isShowOk 当前已经是最新版本  是否显示提示
     */
    public static void checkUpdate(final Activity activity, final VersionEntity entity, final boolean isShowOk) {
        // A null entity returns silently, with no up-to-date toast. The dialog appears only when
        // the server version code is strictly greater than the installed one; equal codes count as
        // current. Back and outside taps can't close it. Cancel exits the app when hard is 1.
        // Update opens the download screen, which is cancelable only when hard is 0, and this
        // dialog stays open behind it.
        if (entity == null) {
            return;
        }
        if (entity.code > SystemUtil.getAppVersionCode(activity)) {
            final DAlertDialog dialog = new DAlertDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.title("新版本" + entity.name + "已发布");
            dialog.content("新版改进：\n" + entity.tips)
                    .btns(
                            new DDialogBtnItem("取消", new DDialogItemClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                    if (entity.hard == 1) {
                                        YdApplication.getInstance().closeApp();
                                        //强制更新
                                    }
                                }
                            }),
                            new DDialogBtnItem("立即更新", new DDialogItemClickListener() {
                                @Override
                                public void onClick() {
                                    GotoMamager.toDown(activity, "正在下载版本 V" + entity.name, entity.url, entity.hard == 0);
                                }
                            })
                    );
            dialog.show();
        } else {
            if (isShowOk) {
                MiscUtil.toastShortShow(activity, "当前已经是最新版本");
            }
        }

    }
}
