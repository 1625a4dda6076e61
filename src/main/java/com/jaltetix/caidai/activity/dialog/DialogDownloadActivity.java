/*
 * Downloads the file at the URL from the launch intent as soon as the activity is created, showing
 * a message and a percentage progress bar. On success it copies the temporary download into the
 * APK directory under the URL's last path segment and deletes the temporary file. It then starts
 * the package installer and finishes with RESULT_OK. A failure, including a failed copy, shows a
 * toast and finishes. The cancelable extra decides whether the cancel button, the back key and
 * outside taps can close it.
 */
package com.jaltetix.caidai.activity.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.caidai.R;
import com.jaltetix.caidai.activity.YdBaseActivity;
import com.jaltetix.caidai.util.FileUtil;
import com.jaltetix.caidai.util.HttpUtil;
import com.jaltetix.caidai.util.LogUtils;
import com.jaltetix.caidai.util.MiscUtil;
import com.jaltetix.caidai.util.PathUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class DialogDownloadActivity extends YdBaseActivity {

    private TextView tvMsg;
    private ProgressBar mPbDown;
    private String mUrl = "";
    private String mMsg;
    private String mDirectory;
    private RequestHandle mDownloader;
    private boolean mCancelable=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mMsg=getIntent().getStringExtra(KEY_MSG);
        mUrl = getIntent().getStringExtra(KEY_DATA);
        mCancelable=getIntent().getBooleanExtra(KEY_CANCELABLE,true);

        setFinishOnTouchOutside(mCancelable);
        initUI();
        // The download starts only after initUI, because its progress callback writes to mPbDown.
        down();
    }

    private void initUI() {
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvMsg.setText(mMsg);
        findViewById(R.id.tv_left).setOnClickListener(this);
        mPbDown = (ProgressBar) findViewById(R.id.ppv_data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                if(mCancelable) {
                    HttpUtil.cannel(mContext);
                    mDownloader.cancel(true);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When not cancelable, the back key is swallowed. Otherwise the running request is
        // cancelled before the activity closes.
        if(mCancelable) {
            if (mDownloader != null) mDownloader.cancel(true);
            super.onBackPressed();
        }
    }

    //下载
    private void down() {
        mDirectory = PathUtils.getApkPath(mContext);
        mDownloader = HttpUtil.down(mUrl, new FileAsyncHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                LogUtils.e("onSuccess", file.getPath());
                //把下载的文件拷贝到对应文件夹
                String fileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
                String localPath = mDirectory + fileName;
                LogUtils.e("localPath", localPath);
                try {
                    FileUtil.copyFile(new File(file.getPath()), new File(localPath));
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends copy errors down the same toast-and-finish path; the return keeps the
                    // installer from starting.
                    onFailure(statusCode, headers, e, file);
                    return;
                }

                installApk(localPath);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                LogUtils.e("onFailure", statusCode + "");
                MiscUtil.toastShortShow(mContext, "下载失败，请稍后再试");
                finish();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // An unknown or zero total size leaves the bar unchanged and avoids division by
                // zero. The product is computed in long before the int cast, so 512000 of 2048000
                // bytes gives 25.
                if (totalSize > 0) {
                    mPbDown.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }
        });
    }

    private void installApk(String path) {
        File apkfile = new File(path);
        // The installer starts only when the copied file exists. FLAG_ACTIVITY_NEW_TASK lets the
        // installer run in its own task.
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            startActivity(i);
        }
    }
}
