/*
 * Checks MainActivity start-up: the WebView as content view with JavaScript on, app activation
 * logged, and a last visit saved. It then checks the page's file chooser routed through
 * FileChooser, answered with a picked file, the camera file or null, and how FileChooser picks a
 * MIME type. showFileChooser calls the WebChromeClient directly and records the callback's answer
 * in answered and answer. answerChooser feeds the next started activity's result back through
 * MainActivity and checks that the callback ran.
 */
package org.games.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.facebook.appevents.AppEventsLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.text.TextResolver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private boolean answered;
    private Uri[] answer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void showFileChooser() {
        answered = false;
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, value -> {
            answered = true;
            answer = value;
        }, null);
    }

    private void answerChooser(int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // FileChooser starts its chooser under request code 9999.
        assertEquals(9999, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        assertTrue(answered);
    }

    @Test
    public void startsWithTheWebViewAndFacebookSetUp() {
        assertSame(activity, MainActivity.activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.webView, content.getChildAt(0));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertFalse(ShadowLog.getLogsForTag(AppEventsLogger.TAG).isEmpty());
        long lastVisit = activity.getSharedPreferences(TextResolver.resolve(""), Context.MODE_PRIVATE)
                .getLong(TextResolver.resolve(""), 0);
        assertTrue(lastVisit > 0);
    }

    @Test
    public void fileUploadWithoutPermissionsRequestsThemAndAnswersNull() {
        // Without granted permissions, the callback is answered at once with null and permissions
        // are requested under code 1.
        showFileChooser();
        assertTrue(answered);
        assertNull(answer);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void fileUploadAnswersThePickedFileTheCameraFileOrNull() {
        // Grants every permission FileChooser lists, so the chooser opens instead of a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(activity.fileChooser.permissions);
        Uri picked = Uri.parse("content://media/picked");
        showFileChooser();
        answerChooser(Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer);

        showFileChooser();
        // With no result intent, the answer is the camera file: a content URI whose authority is
        // the package name followed by a fixed suffix.
        answerChooser(Activity.RESULT_OK, null);
        assertEquals(1, answer.length);
        assertEquals("content", answer[0].getScheme());
        assertEquals(activity.getPackageName() + TextResolver.resolve(""), answer[0].getAuthority());
        Uri cameraFile = answer[0];

        // a camera app may answer with an intent without data
        showFileChooser();
        answerChooser(Activity.RESULT_OK, new Intent());
        // The answer equals the URI from the previous case with no result intent.
        assertEquals(cameraFile, answer[0]);

        showFileChooser();
        answerChooser(Activity.RESULT_CANCELED, null);
        // A cancel answers null, which is how WebView is told that the chooser ended without a
        // file.
        assertNull(answer);

        // a late answer with no chooser open, e.g. after the screen was made anew
        activity.fileChooser.onActivityResult(9999, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void pickerTakesOnlyAKnownAcceptType() {
        // An unknown accept type falls back to the type used when no params are given; a known
        // type is used as it is.
        String defaultType = activity.fileChooser.createPickerIntent(null).getType();
        assertEquals(defaultType, activity.fileChooser.createPickerIntent(accepting("application/x-unknown")).getType());
        assertEquals("image/png", activity.fileChooser.createPickerIntent(accepting("image/png")).getType());
    }

    /**
     * Minimal params whose only accept type is the given one.
     */
    private static WebChromeClient.FileChooserParams accepting(final String acceptType) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{acceptType}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }
}
