/*
 * Application object that sets up process-wide services at startup and stores account data.
 * onCreate records the singleton, configures Fresco image loading and starts JPush, while the
 * ReactNativeHost supplies the React Native packages on demand. Account reads and writes all go
 * through one private SharedPreferences file, which each accessor opens lazily. The user and
 * config objects are saved there as fastjson strings. Activities reach this object through
 * getInstance, which returns null until onCreate has run.
 */
package com.jaltetix.caidai;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.BV.LinearGradient.LinearGradientPackage;
import com.alibaba.fastjson.JSON;
import com.beefe.picker.PickerViewPackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.imagepicker.ImagePickerPackage;
import com.jaltetix.caidai.comm.Constant;
import com.jaltetix.caidai.entity.UserEntity;
import com.jaltetix.caidai.react.MyReactPackage;
import com.jaltetix.caidai.result.ConfigResult;
import com.jaltetix.caidai.util.ImagePipelineConfigUtils;

import java.util.Arrays;
import java.util.List;

public class YdApplication extends Application implements Constant, ReactApplication {

  /**
   * Set by the first onCreate and null before then.
   */
  private static YdApplication mYdApplication;
  /**
   * Opened on first use by initUserPreference. Every accessor calls that method first, so callers
   * need no setup order.
   */
  private SharedPreferences mUserPreferences;

  /**
   * Host handed to React Native through getReactNativeHost, with developer support turned off.
   */
  private final ReactNativeHost mReactNativeHost =
          new ReactNativeHost(this) {
            @Override
            public boolean getUseDeveloperSupport() {
              return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
              // Native modules available to JavaScript. The image picker is themed with the
              // reactImagePicker style.
              return Arrays.<ReactPackage>asList(
                      new MainReactPackage(),
                      new MyReactPackage(),
                      new ImagePickerPackage(R.style.reactImagePicker),
                      new PickerViewPackage(),
                      new LinearGradientPackage()
              );
            }
          };

  @Override
  public void onCreate() {
    // Order matters here. The singleton must exist before anything calls getInstance, and Fresco
    // must be initialised before any drawee view is inflated.
    super.onCreate();
    initApplication();
    initFresco();
    JPushInterface.init(this);
  }

  private void initApplication() {
    // Only the first assignment sticks; a later instance does not replace it.
    if (mYdApplication == null) {
      mYdApplication = this;
    }
  }

  public static YdApplication getInstance() {
    return mYdApplication;
  }

  /**
   * Finishes nothing itself. It broadcasts ACTION_CLOSE_APP and relies on receivers registered for
   * that action.
   */
  public void closeApp() {
    sendBroadcast(new Intent(ACTION_CLOSE_APP));
  }


  private void initUserPreference() {
    if (mUserPreferences == null) {
      mUserPreferences = getSharedPreferences("account_user", Context.MODE_PRIVATE);
    }
  }

  public void setAccountData(String key, boolean value) {
    initUserPreference();
    // commit writes synchronously on the calling thread, and its success flag is ignored.
    mUserPreferences.edit().putBoolean(key, value).commit();
  }

  public Boolean getAccountData(String key, boolean defauleValue) {
    initUserPreference();
    return mUserPreferences.getBoolean(key, defauleValue);
  }

  public void setAccountData(String key, String value) {
    initUserPreference();
    mUserPreferences.edit().putString(key, value).commit();
  }

  public long getAccountData(String key, long defauleValue) {
    initUserPreference();
    return mUserPreferences.getLong(key, defauleValue);
  }

  public void setAccountData(String key, long value) {
    initUserPreference();
    mUserPreferences.edit().putLong(key, value).commit();
  }

  /**
   * Returns an empty string, not null, when the key is absent.
   */
  public String getAccountData(String key) {
    initUserPreference();
    String value = mUserPreferences.getString(key, "");
    return value;
  }

  public void removeAccountData(String key) {
    initUserPreference();
    mUserPreferences.edit().remove(key).commit();
  }

  /**
   * Reads the UMENG_CHANNEL meta-data entry from the manifest. The fallback "official" is kept
   * only when the package lookup throws.
   */
  public String getChannel() {
    String channel = "official";
    try {
      ApplicationInfo info =
              getPackageManager()
                      .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      channel = info.metaData.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return channel;
  }


  private void initFresco() {
    ImagePipelineConfig config = ImagePipelineConfigUtils.getDefaultImagePipelineConfig(getApplicationContext());
    Fresco.initialize(getApplicationContext(), config);
  }

  public ConfigResult getConfig() {
    initUserPreference();
    // Parses the stored JSON back into a ConfigResult. With nothing stored the string read is
    // null, so callers must handle a missing config.
    return JSON.parseObject(mUserPreferences.getString(ACCOUNT_CONFIG, null), ConfigResult.class);
  }

  public void setConfig(ConfigResult configResult) {
    initUserPreference();
    mUserPreferences.edit().putString(ACCOUNT_CONFIG, JSON.toJSONString(configResult)).commit();
  }


  public UserEntity getUserEntity() {
    initUserPreference();
    return JSON.parseObject(mUserPreferences.getString(ACCOUNT_USER, null), UserEntity.class);
  }

  public void setUserEntity(UserEntity userEntity) {
    initUserPreference();
    // Overwrites the whole stored user. getUserEntity and isLoginState read this same key.
    mUserPreferences.edit().putString(ACCOUNT_USER, JSON.toJSONString(userEntity)).commit();
  }

  public boolean isLoginState() {
    UserEntity user = getUserEntity();
    // Logged in means a user is stored and its userid is non-zero, so a saved user with userid 0
    // counts as logged out.
    return (user != null && user.userid != 0);
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
