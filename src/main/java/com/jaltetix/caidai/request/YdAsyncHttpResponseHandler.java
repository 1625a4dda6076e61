/*
 * Handler for the async HTTP client. It parses each reply body into an instance of the class given
 * at construction and applies app-wide handling for certain message codes. It then reports through
 * onASuccess or onAError, followed by onAFinish, which subclasses override. A parse failure is
 * routed into onFailure, so callers see the same path as a network failure. Upload or download
 * progress is forwarded to an optional listener.
 */
package com.jaltetix.caidai.request;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.caidai.comm.BundleKey;
import com.jaltetix.caidai.result.BaseResult;
import com.jaltetix.caidai.util.LogUtils;
import com.jaltetix.caidai.util.MiscUtil;

import cz.msebera.android.httpclient.Header;

public class YdAsyncHttpResponseHandler extends  AsyncHttpResponseHandler{
    private Class<?> mCls;
    private BaseResult     mResult;
    private Context mContext;
    /**
     * Defaults to true. Turning it off silences only the generic failure toast, not the
     * message-code toasts in onSuccess.
     */
    private boolean mShowToast = true;
    public void setShowToast(boolean showToast){
        mShowToast = showToast;
    }

    public YdAsyncHttpResponseHandler(Context context, Class<?> cls){
        super();
        mCls = cls;
        mContext = context;
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * Empty hooks for subclasses. onAFinish runs after either onASuccess or onAError, so it suits
     * cleanup common to both outcomes.
     */
    public void onASuccess(BaseResult result){}
    public void onAError(){}
    public void onAFinish(){}

    public interface onProgressListener{
        void onProgress(long bytesWritten, long totalSize);
    }
    public void setOnProgressListener(onProgressListener listener) {
        mOnProgressListener = listener;
    }
    private onProgressListener mOnProgressListener;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String ret = new String(responseBody);
        // Normalizes the body before parsing. Text starting with neither a brace nor a parenthesis
        // is wrapped in braces, so "a":1 becomes {"a":1}. Text starting with a parenthesis loses
        // its first and last characters, so ({"a":1}) becomes {"a":1}.
        if(!ret.startsWith("{") && !ret.startsWith("(")){
            ret = "{" + ret + "}";
        }
        if(ret.length() > 0 && ret.startsWith("(")){
            ret = ret.substring(1,ret.length()-1);
        }

        LogUtils.e("response:" + mCls.getSimpleName(), ret);
        try {
            // mCls is expected to be BaseResult or a subclass, since fastjson builds that type and
            // it is cast here.
            mResult = (BaseResult) JSON.parseObject(ret, mCls);
        } catch (JSONException e) {
            // Returning here means a malformed body reaches onAError and onAFinish through
            // onFailure, and never onASuccess.
            onFailure(statusCode, headers, responseBody, e);
            return;
        }
        //全局处理
        if(mResult != null && mContext != null && mResult.message != null){
            if (mResult.message.equals("8003")){//重新登录
                MiscUtil.toastShortShow(mContext, "连接已断开，请重新登录");
                mContext.sendBroadcast(new Intent(BundleKey.ACTION_LOSE_ACCOUNT));
                mContext.sendBroadcast(new Intent(BundleKey.ACTION_LOSE_ACCOUNT_FOR_MAIN));
            } else if  (mResult.message.equals("9000")){
                MiscUtil.toastShortShow(mContext, "你的操作太频繁了，请稍后再试");
            } else if  (mResult.message.equals("9001")){
                MiscUtil.toastShortShow(mContext, "此帐号已被禁用");
            }else if  (mResult.message.equals("9002")){
                MiscUtil.toastShortShow(mContext, "请不要使用模拟器");
            }
        }
        onASuccess(mResult);
        onAFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        // Whether or not the toast shows, onAError then onAFinish always follow, in that order.
        if(mShowToast){
            MiscUtil.toastShortShow(mContext, "读取数据失败");
        }
        onAError();
        onAFinish();
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // The listener is optional; progress is forwarded only after the base class has handled
        // it.
        if(mOnProgressListener != null){
            mOnProgressListener.onProgress(bytesWritten, totalSize);
        }
    }
}
