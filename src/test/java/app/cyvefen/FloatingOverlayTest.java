/*
 * Exercises FloatingOverlay and JsBridge on a live MainActivity: dragging and tapping the floating
 * ball, its confirm dialog, hiding, orientation, and the share and open-url intents with and
 * without an app to take them. lastScript idles the main looper before reading the WebView's last
 * script, so posted work has run. forgetBall clears the static inflated flag between tests.
 */
package app.cyvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.games.app.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.text.TextResolver;

@RunWith(RobolectricTestRunner.class)
public class FloatingOverlayTest {
    private MainActivity activity;
    private final FloatingOverlay overlay = FloatingOverlay.getInstance();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void forgetBall() {
        FloatingOverlay.inflated = false;
    }

    private void touch(ImageView ball, int action, float x, float y) {
        // Both event times are 0; tap length is judged from FloatingOverlay's own static downTime.
        overlay.handleTouch(ball, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void ballDragsTapsToTheConfirmDialogAndHides() {
        // the ball as showOverlay puts it on screen (its layout name is hidden)
        ImageView ball = new ImageView(activity);
        ball.setTag(FloatingOverlay.overlayTag);
        FrameLayout view = new FrameLayout(activity);
        view.addView(ball);
        FloatingOverlay.overlayView = view;
        FloatingOverlay.floatImage = ball;
        FloatingOverlay.inflated = true;

        touch(ball, MotionEvent.ACTION_DOWN, 10, 20);
        touch(ball, MotionEvent.ACTION_MOVE, 50, 80);
        // Translation follows the finger from the down point: (50-10, 80-20) gives (40, 60).
        assertEquals(40f, ball.getTranslationX(), 0f);
        assertEquals(60f, ball.getTranslationY(), 0f);
        // Aging the recorded down time by 200 ms, after a drag, keeps this release from counting
        // as a tap, so no dialog opens. The quick down and up at one spot below does open it.
        FloatingOverlay.downTime -= 200;
        touch(ball, MotionEvent.ACTION_UP, 50, 80);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        touch(ball, MotionEvent.ACTION_DOWN, 50, 80);
        touch(ball, MotionEvent.ACTION_UP, 50, 80);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button ends in JsBridge.sendEmptyMessage.
        assertEquals("window.postMessage('', '*');", lastScript());

        FloatingOverlay.hideOverlay();
        // Idling lets any work hideOverlay posts run before the checks. Hiding also moves the ball
        // back to x 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(0f, ball.getX(), 0f);
    }

    @Test
    public void bridgeRaisesQuotedEventsOnThePage() {
        JsBridge.dispatchEvent("login", "{\"name\":\"a'b\"}");
        // Both arguments are JSON-quoted: inner double quotes get backslashes, the single quote in
        // a'b stays as it is, and the detail is one string literal.
        assertEquals("window.dispatchEvent(new CustomEvent(\"login\", {detail: \"{\\\"name\\\":\\\"a'b\\\"}\"}));",
                lastScript());
    }

    @Test
    public void orientationFollowsTheMode() {
        overlay.setOrientation(TextResolver.resolve(""));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        // Only "landscape" gives sensor landscape here; the other mode tried gives sensor
        // portrait.
        overlay.setOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void shareTextAndOpenUrlStartTheirIntents() {
        overlay.shareText("hello");
        assertEquals("hello", shadowOf(activity).getNextStartedActivity().getStringExtra(TextResolver.resolve("")));
        overlay.openUrl("42");
        // openUrl starts a chooser wrapping a view intent whose data is a fixed prefix followed by
        // the argument.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Uri.parse(TextResolver.resolve("") + "42"), view.getData());

        // A null text or url starts nothing.
        overlay.shareText(null);
        overlay.openUrl(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareTextAndOpenUrlToastWhenNoAppTakesThem() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Both calls show a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        overlay.shareText("hello");
        overlay.openUrl("42");
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
