/*
 * Tests the update prompt that MainActivity shows when started with a VersionEntity extra, and
 * DialogDownloadActivity. version() copies the server's version record and overrides only code and
 * hard, and main() starts MainActivity with it. The tests cover four cases: a hard update whose 取消
 * finishes the app; a soft update whose 立即更新 downloads the served file, starts the installer and
 * ends MainActivity on RESULT_OK; a download screen that cancels only when cancelable; and a
 * failed download that toasts and finishes.
 */
package com.jaltetix.caidai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.caidai.R;
import com.jaltetix.caidai.activity.dialog.DialogDownloadActivity;
import com.jaltetix.caidai.entity.VersionEntity;
import com.jaltetix.caidai.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.jaltetix.caidai.Backend.SERVER;
import static com.jaltetix.caidai.Backend.loadConfig;
import static com.jaltetix.caidai.Backend.nextStarted;
import static com.jaltetix.caidai.Backend.useProxyPort;
import static com.jaltetix.caidai.Backend.waitFor;
import static com.jaltetix.caidai.Backend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt and the update download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() throws Exception {
        loadConfig();
    }

    private static VersionEntity version(int code, int hard) {
        // Every field except code and hard keeps the value in the server's live data, so the name
        // and path stay in step with what the server sends.
        VersionEntity version = SERVER.data().getJSONObject("version").toJavaObject(VersionEntity.class);
        version.code = code;
        version.hard = hard;
        return version;
    }

    private static MainActivity main(VersionEntity version) {
        // MainActivity decides from this extra whether to prompt: code 6 shows the prompt, code 5
        // does not.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("com.jaltetix.caidai.key_data", version);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The prompt's title and its buttons, 取消 then 立即更新. */
    private static LinearLayout prompt(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.ll_dialog);
        assertEquals(title, ((TextView) content.getChildAt(0)).getText().toString());
        // Child 1 of ll_dialog is skipped. The first test asserts that ll_dialog has exactly three
        // children.
        return (LinearLayout) content.getChildAt(2);
    }

    @Test
    public void newerVersionPromptsAndHardCancelClosesTheApp() throws Exception {
        MainActivity main = main(version(6, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Hiding and showing the dialog again must leave its content intact: still three children
        // and working buttons.
        dialog.dismiss();
        dialog.show();
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.ll_dialog)).getChildCount());
        // With hard set to 1, pressing 取消 must finish MainActivity itself, not just close the
        // prompt.
        prompt("新版本1.1.3已发布").getChildAt(0).performClick();
        waitFor(main::isFinishing);

        // Shown dialogs are counted before a second MainActivity starts with code 5, which
        // MyReactActivityTest asserts as the app's own versionCode. An unchanged count means no
        // prompt appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        main(version(5, 1));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void updateDownloadsInstallsAndClosesTheApp() throws Exception {
        MainActivity main = main(version(6, 0));
        prompt("新版本1.1.3已发布").getChildAt(1).performClick();
        Intent down = nextStarted(main);
        // With hard set to 0, the download screen is started as cancelable.
        assertTrue(down.getBooleanExtra("com.jaltetix.caidai.key_cancelable", false));

        DialogDownloadActivity download = Robolectric.buildActivity(DialogDownloadActivity.class, down).setup().get();
        waitFor(download::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        // The server's handle sends the text stored under this path in files as the response body,
        // so the saved file must hold exactly that text.
        File apk = new File(PathUtils.getApkPath(download) + "caidai-1.1.3.apk");
        assertEquals(SERVER.data().getJSONObject("files").getString("/down/caidai-1.1.3.apk"),
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Once the file is saved, the download screen starts an ACTION_VIEW intent with the
        // package-archive type on the saved file's path.
        Intent installer = nextStarted(download);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());

        // The two activities were built separately, so the download's result is handed to
        // MainActivity by hand. On RESULT_OK, MainActivity must finish.
        shadowOf(main).receiveResult(down, Activity.RESULT_OK, null);
        waitFor(main::isFinishing);
    }

    @Test
    public void onlyCancelableDownloadsCancelAndFailedDownloadsToast() throws Exception {
        // With key_cancelable false, this screen is a download that must not be cancelled.
        Intent down = new Intent(Intent.ACTION_MAIN)
                .putExtra("com.jaltetix.caidai.key_data", "https://api.lender.example/down/missing.apk")
                .putExtra("com.jaltetix.caidai.key_cancelable", false);
        // The socket is bound but accept is never called, so with the proxy port pointed at it the
        // request gets no answer. Both screens are therefore still open when cancel is tried.
        try (ServerSocket silent = new ServerSocket(0)) {
            useProxyPort(silent.getLocalPort());
            DialogDownloadActivity hard = Robolectric.buildActivity(DialogDownloadActivity.class, down).setup().get();
            hard.findViewById(R.id.tv_left).performClick();
            hard.onBackPressed();
            // On the non-cancelable screen, neither tv_left nor Back may finish the activity.
            assertFalse(hard.isFinishing());

            down.putExtra("com.jaltetix.caidai.key_cancelable", true);
            DialogDownloadActivity soft = Robolectric.buildActivity(DialogDownloadActivity.class, down).setup().get();
            soft.findViewById(R.id.tv_left).performClick();
            assertTrue(soft.isFinishing());
        } finally {
            // The finally block restores the backend's port even when an assertion fails, so the
            // last screen and later tests reach the server.
            useProxyPort(SERVER.getPort());
        }

        // Now the request reaches the server, whose handle answers 404 for any path missing from
        // files. The screen must show the toast and finish.
        DialogDownloadActivity failed = Robolectric.buildActivity(DialogDownloadActivity.class, down).setup().get();
        waitForToast("下载失败，请稍后再试");
        assertTrue(failed.isFinishing());
    }
}
