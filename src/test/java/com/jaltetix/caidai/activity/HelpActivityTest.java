/*
 * Drives the web page screen under Robolectric and reads what its WebView was asked to load
 * through the view's shadow. The open helper builds the screen from an intent that carries a page
 * URL and a product id. The first test calls Backend's loadConfig and login before opening, so the
 * query parameters added to the help page have a config and a user to come from. The second test
 * shows a product page loading unchanged, then checks the refresh button, the WebView client's
 * link handling with and without the browser extra, and back navigation.
 */
package com.jaltetix.caidai.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.YdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.jaltetix.caidai.Backend.loadConfig;
import static com.jaltetix.caidai.Backend.login;
import static com.jaltetix.caidai.Backend.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so the WebView has already been
     * given its first URL when the activity is returned.
     */
    private static HelpActivity open(String url, int productId) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("com.jaltetix.caidai.key_url", url)
                .putExtra("com.jaltetix.caidai.key_product_id", productId);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    @Test
    public void pageUrlCarriesUserVersionSignAndDevice() throws Exception {
        loadConfig();
        login("13800138000");
        HelpActivity help = open("https://api.lender.example/help/help.aspx", 0);
        // getLastLoadedUrl reports the most recent loadUrl call, so parsing it gives the URL as
        // the screen rewrote it, with its query parameters.
        Uri url = Uri.parse(shadowOf((WebView) help.findViewById(R.id.wv_data)).getLastLoadedUrl());
        assertEquals("/help/help.aspx", url.getPath());
        assertEquals("1", url.getQueryParameter("ltnothing"));
        assertEquals("1001", url.getQueryParameter("userid"));
        assertEquals("5", url.getQueryParameter("version"));
        assertEquals(YdApplication.getInstance().getAccountData("account_utdid"), url.getQueryParameter("utdid"));
        assertEquals(YdApplication.getInstance().getUserEntity().sign, url.getQueryParameter("acc_sign"));
        // The sign is checked by recomputing it as MD5 of the key string followed by the timestamp
        // the page itself sent, so the test doesn't depend on the clock.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_SIGN_KEY" + url.getQueryParameter("timestamp")).getBytes(StandardCharsets.UTF_8));
        // Formatting a positive BigInteger with %032x gives 32 lowercase hex digits, padded with
        // leading zeros when the digest starts with zero bytes.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("sign"));
        // buildid is checked only for its marker and ptid only for being present, because the test
        // does not fix their values.
        assertTrue(url.getQueryParameter("buildid").contains("|VERSION_"));
        assertTrue(url.getQueryParameterNames().contains("ptid"));
    }

    @Test
    public void productPageLoadsAsGivenRefreshesWalksBackAndHandsOtherLinksToTheSystem() {
        // A product URL is expected to load exactly as given, without the parameters that the help
        // page gets.
        HelpActivity help = open("https://api.lender.example/p/101.aspx", 101);
        WebView web = (WebView) help.findViewById(R.id.wv_data);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://api.lender.example/p/101.aspx", shadow.getLastLoadedUrl());

        // Loading a blank page first means the next assertion proves that the refresh button
        // reloaded the original URL, rather than the original URL simply staying in place.
        web.loadUrl("about:blank");
        help.findViewById(R.id.title_right).performClick();
        assertEquals("https://api.lender.example/p/101.aspx", shadow.getLastLoadedUrl());

        // A non-http scheme gives no intercepted response; instead an ACTION_VIEW intent with that
        // URI is started for the system to handle.
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(web, "weixin://dl/chat"));
        Intent system = nextStarted(help);
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals("weixin://dl/chat", system.getDataString());

        String link = "https://api.lender.example/p/101.aspx?step=2";
        // Without the browser extra, an ordinary link is consumed (returns true) and loaded inside
        // the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        // Reusing the same intent with the browser extra set gives a second screen whose client
        // hands the link to an external viewer and leaves its WebView on the original page.
        help.getIntent().putExtra("com.jaltetix.caidai.key_tobrowser", 1);
        HelpActivity browser = Robolectric.buildActivity(HelpActivity.class, help.getIntent()).setup().get();
        WebView browserWeb = (WebView) browser.findViewById(R.id.wv_data);
        assertTrue(shadowOf(browserWeb).getWebViewClient().shouldOverrideUrlLoading(browserWeb, link));
        assertEquals(link, nextStarted(browser).getDataString());
        assertEquals("https://api.lender.example/p/101.aspx", shadowOf(browserWeb).getLastLoadedUrl());

        // With history available, back steps the WebView back once and keeps the screen open;
        // without history, back finishes the screen.
        shadow.setCanGoBack(true);
        help.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(help.isFinishing());
        shadow.setCanGoBack(false);
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }
}
