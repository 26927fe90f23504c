/*
 * Drives FacebookHelper through the com.facebook classes: login results, the profile fetch, the
 * login status check, purchase and custom events, link sharing and the daily visit check. login
 * feeds each result through MainActivity.onActivityResult into CallbackManager. start logs out so
 * no test inherits a token. Outcomes are read from toasts, the WebView's last script and log
 * entries by tag.
 */
package app.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;

import org.games.app.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.text.TextResolver;

@RunWith(RobolectricTestRunner.class)
public class FacebookHelperTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private MainActivity activity;
    private FacebookHelper helper;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        helper = FacebookHelper.getInstance();
        helper.logout();
    }

    // logs in and answers the login screen through MainActivity.onActivityResult
    private void login(int resultCode, Intent data) {
        helper.login(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        // Idling runs what the callbacks posted to the main looper, such as the profile request's
        // reply, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent token(long expires) {
        // These are the extras CallbackManager reads. With RESULT_OK the token becomes current and
        // expires at the given time.
        return new Intent().putExtra(LoginManager.EXTRA_TOKEN, "token").putExtra(LoginManager.EXTRA_EXPIRES, expires);
    }

    private static int logged(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void cancelledLoginShowsItsToastAndTellsThePage() {
        login(Activity.RESULT_CANCELED, null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("CustomEvent"));
    }

    @Test
    public void failedLoginShowsTheErrorAndLogsOut() {
        login(Activity.RESULT_OK, token(System.currentTimeMillis() + DAY));
        // RESULT_FIRST_USER is neither OK nor cancelled, so onError gets a FacebookException. The
        // helper toasts it and logs out, dropping the first login's token.
        login(Activity.RESULT_FIRST_USER, null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FacebookException"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void goodLoginFetchesTheProfileAndShowsTheFailedRequest() {
        // Success starts a me request, and its error response is the only toast shown.
        login(Activity.RESULT_OK, token(System.currentTimeMillis() + DAY));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("GraphResponse"));
    }

    @Test
    public void expiredTokenAsksTheLoginStatusInstead() {
        login(Activity.RESULT_OK, token(System.currentTimeMillis() - DAY));
        // The first login stored an expired token, so this second login asks retrieveLoginStatus,
        // which fails, rather than starting a login screen. That failure gives the second toast.
        helper.login(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(TextResolver.resolve(""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseEventsAndShares() {
        // The name passed first goes to logPurchase, logged as "purchase 4.99 USD". "level"
        // becomes a custom event with 2.5 among its parameters.
        helper.logPurchaseEvent(TextResolver.resolve(""), 4.99, "USD");
        helper.logPurchaseEvent("level", 2.5, "USD");
        helper.shareLink("https://example.org/game", "come");
        // A null link shares nothing, so only one share is logged.
        helper.shareLink(null, "come");
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag(AppEventsLogger.TAG);
        assertEquals("purchase 4.99 USD", events.get(events.size() - 2).msg);
        assertTrue(events.get(events.size() - 1).msg.startsWith("event level"));
        assertTrue(events.get(events.size() - 1).msg.contains("2.5"));
        assertEquals(1, logged(ShareDialog.TAG));
        assertTrue(ShadowLog.getLogsForTag(ShareDialog.TAG).get(0).msg.contains("https://example.org/game"));
    }

    @Test
    public void dailyVisitCountsYesterdayAndSavesEarlierYears() {
        SharedPreferences prefs = activity.getSharedPreferences(TextResolver.resolve(""), Context.MODE_PRIVATE);
        String key = TextResolver.resolve("");
        // Start-up already logged events, so later counts are compared with this baseline.
        int events = logged(AppEventsLogger.TAG);
        prefs.edit().putLong(key, 1).commit();
        // The time passed is compared with today. On the same day nothing is logged or saved, so
        // the stored 1 stays.
        helper.checkDailyVisit(System.currentTimeMillis());
        assertEquals(events, logged(AppEventsLogger.TAG));
        assertEquals(1, prefs.getLong(key, 0));

        long before = System.currentTimeMillis();
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(before - DAY);
        // One day back counts as a daily visit: one event is logged, and the current time, not the
        // time passed, is stored.
        helper.checkDailyVisit(yesterday.getTimeInMillis());
        assertEquals(events + 1, logged(AppEventsLogger.TAG));
        assertTrue(prefs.getLong(key, 0) >= before);

        // a visit a year ago is no daily visit, but is saved
        prefs.edit().putLong(key, 1).commit();
        yesterday.add(Calendar.YEAR, -1);
        helper.checkDailyVisit(yesterday.getTimeInMillis());
        assertEquals(events + 1, logged(AppEventsLogger.TAG));
        // The value was reset to 1 first, so this check shows that the year-old visit wrote the
        // current time.
        assertTrue(prefs.getLong(key, 0) >= before);
    }
}
