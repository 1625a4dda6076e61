package com.jaltetix.caidai.util;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetix.caidai.request.AnRequestBase;
import com.jaltetix.caidai.request.YdAsyncHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

public class HttpUtil {
	private static final AsyncHttpClient mClient = new AsyncHttpClient();

	/**
	 * Posts the request's form to its url. A null handler (fire and forget) is replaced by one
	 * that drops the answer. Requests made for a screen are kept under its context, for cannel.
	 */
	public static void post(AnRequestBase request, AsyncHttpResponseHandler handler) {
		Context context = handler instanceof YdAsyncHttpResponseHandler ? ((YdAsyncHttpResponseHandler) handler).getContext() : null;
		getClient().post(context, request.getUrl(), request.getRequestParams(),
				handler == null ? new BlackholeHttpResponseHandler() : handler);
	}

	public static RequestHandle down(String url, FileAsyncHttpResponseHandler handler) {
		return getClient().get(url, handler);
	}

	public static void cannel(Context context) {
		mClient.cancelRequests(context, true);
	}

	/**
	 * The JVM's standard proxy setting for HTTPS (https.proxyHost / https.proxyPort), when set,
	 * carries the requests.
	 */
	private static AsyncHttpClient getClient() {
		String host = System.getProperty("https.proxyHost");
		if (!TextUtils.isEmpty(host)) {
			mClient.setProxy(host, Integer.parseInt(System.getProperty("https.proxyPort", "443")));
		}
		return mClient;
	}
}
