/*
 * Wraps the SDK's app-event logging, login, profile fetch and link sharing for one activity, and
 * reports outcomes to script code through JsBridge events. init must run first: it creates the
 * events logger, the callback manager and the share dialog, then reads the stored last-visit time
 * and may log a daily-return event. login either refreshes an expired token with
 * retrieveLoginStatus or starts a read-permission login, whose result reaches the registered
 * callback only when the activity forwards onActivityResult here. A successful login leads to
 * fetchProfile, and each failure path goes through showResult with its own numeric code.
 */
package app.filechooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.LoginStatusCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;

import org.games.app.MainActivity;
import org.json.JSONObject;

import app.cyvefen.JsBridge;
import app.text.TextResolver;

public class FacebookHelper {

    public static String TAG;
    /**
     * Shared instance created lazily by getInstance; the SDK callbacks reach helper methods
     * through it rather than through the enclosing object.
     */
    public static FacebookHelper instance;

    /**
     * Stays null until init runs, so every logging method needs init to have been called first.
     */
    public AppEventsLogger eventsLogger = null;
    public SharedPreferences prefs;
    /**
     * Taken once from prefs in initPreferences and reused by every saveLastVisit call.
     */
    public SharedPreferences.Editor prefsEditor;
    public CallbackManager callbackManager;
    /**
     * Static and replaced on each init call, so shareLink uses the dialog built for the most
     * recently initialised activity.
     */
    public static ShareDialog shareDialog;

    static {
        TextResolver.resolve("");
        // Resolved once at class load and used as the log tag for every message in this class.
        TAG = TextResolver.resolve("");
    }

    public static String getTag(){
        return FacebookHelper.TAG;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FacebookHelper getInstance(){
        if(FacebookHelper.instance == null){
            FacebookHelper.instance = new FacebookHelper();
        }
        return FacebookHelper.instance;
    }

    /**
     * A name equal to the resolved payment name is logged as a purchase, with the amount converted
     * to BigDecimal and the code parsed by Currency.getInstance, which throws for an unknown code;
     * any other name becomes a custom event carrying the amount under three resolved keys.
     */
    public void logPurchaseEvent(String name, double amount, String currency){
        Bundle bundle;
        String paymentName = TextResolver.resolve("");
        if(name.equals(paymentName)){
            eventsLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency));
        }else{
            bundle = new Bundle();
            bundle.putDouble(TextResolver.resolve(""), amount);
            bundle.putDouble(TextResolver.resolve(""), amount);
            // An empty currency string leaves the currency entry out of the bundle instead of
            // storing it.
            if(!currency.equals("")){
                bundle.putString(TextResolver.resolve(""), currency);
            }
            bundle.putDouble(TextResolver.resolve(""), amount);
            eventsLogger.logEvent(name, bundle);
        }
    }

    /**
     * Logs under one fixed resolved event name and carries the caller's name as a parameter, so
     * all such calls share that event name.
     */
    public void logEvent(String name){
        Bundle bundle = new Bundle();
        bundle.putString(TextResolver.resolve(""), name);
        eventsLogger.logEvent(TextResolver.resolve(""), bundle);
    }

    /**
     * The activity's own result handler must call this, or the login callback registered in init
     * never fires.
     */
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data) {
        callbackManager.onActivityResult(requestCode, responseCode, data);
    }

    public void shareLink(String url, String message){
        // A null URL, or a device that cannot show link content, makes this call do nothing.
        if(url != null && ShareDialog.canShow(ShareLinkContent.class)){
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setQuote(message)
                    .build();
            shareDialog.show(content);
        }
    }

    public void init(final MainActivity activity){
        Log.e(FacebookHelper.TAG, TextResolver.resolve(""));
        // The logger is created here, before initPreferences below, because checkDailyVisit may
        // log through it.
        AppEventsLogger.activateApp(activity.getApplication());
        eventsLogger = AppEventsLogger.newLogger(activity);
        logEvent(TextResolver.resolve(""));
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // init preference
        this.initPreferences(activity);
        // setup facebook callbacks
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(activity);

        // Success fetches the profile, cancel reports code 2, and an error reports code 3 with the
        // exception text and then clears the SDK login state with logout.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String resp = TextResolver.resolve("");
                Log.e(FacebookHelper.getTag(), resp);
                FacebookHelper.getInstance().fetchProfile(activity, loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                String resp = TextResolver.resolve("");
                Log.e(FacebookHelper.getTag(), resp);
                FacebookHelper.getInstance().showResult(2, resp);
            }

            @Override
            public void onError(FacebookException e) {
                String error = e.toString();
                String resp = TextResolver.resolve("") + error;
                Log.e(FacebookHelper.getTag(), resp);
                FacebookHelper.getInstance().showResult(3, error);
                FacebookHelper.getInstance().logout();
            }
        });
    }

    /**
     * Runs a "me" graph request asynchronously with the given token; the callback turns the
     * returned user object into a JSON message dispatched to JsBridge with status 0, or reports
     * code 1 with the response text when no object came back.
     */
    public void fetchProfile(final Activity activity, AccessToken accessToken){

        GraphRequest request = GraphRequest.newMeRequest(accessToken,
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject obj, GraphResponse response) {
                    // Missing top-level fields read through optString give empty strings rather
                    // than throwing.
                    if(obj != null){
                        String resp = TextResolver.resolve("");
                        Log.e(FacebookHelper.getTag(), resp + obj.toString());
                        // create result object
                        String nestedValue = obj.optJSONObject(TextResolver.resolve(""))
                            .optJSONObject(TextResolver.resolve("")).optString(TextResolver.resolve(""));

                        String firstValue = obj.optString(TextResolver.resolve(""));
                        String secondValue = obj.optString(TextResolver.resolve(""));
                        try{
                            // JSONObject.put can throw, so a failure here is only printed and no
                            // event is dispatched.
                            JSONObject message = new JSONObject();
                            message.put(TextResolver.resolve(""), secondValue);
                            message.put(TextResolver.resolve(""), firstValue);
                            message.put(TextResolver.resolve(""), nestedValue);
                            message.put(TextResolver.resolve(""), 0);
                            JsBridge.dispatchEvent(TextResolver.resolve(""), message.toString());
                        }catch (Exception err){
                            err.printStackTrace();
                        }
                    }else {
                        String error = response.toString();
                        String resp = TextResolver.resolve("") + error;
                        Log.e(FacebookHelper.getTag(), resp);
                        FacebookHelper.getInstance().showResult(1, error);
                    }
                }
            });

        Bundle parameters = new Bundle();
        // One resolved parameter pair is set on the request before it is executed.
        parameters.putString(TextResolver.resolve(""), TextResolver.resolve(""));
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Compares calendar days, not elapsed milliseconds, between lastVisit and now: a next-day
     * visit logs a value event and stores the new time, a same-day visit stores nothing, and any
     * other difference only stores the new time. A lastVisit in a later year than now skips all of
     * this.
     */
    public final void checkDailyVisit(long lastVisit){
        TextResolver.resolve("");

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(lastVisit);

        if(today.get(Calendar.YEAR) >= last.get(Calendar.YEAR)){
            // Example: a last visit on day 365 of a 365-day year and today on day 1 of the next
            // year give 1 - 365 = -364, and the loop adds 365 once to reach 1.
            int diffInDay = today.get(Calendar.DAY_OF_YEAR) - last.get(Calendar.DAY_OF_YEAR);
            // a visit in an earlier year adds the days of each year up to this one
            while(last.get(Calendar.YEAR) < today.get(Calendar.YEAR)){
                diffInDay += last.getActualMaximum(Calendar.DAY_OF_YEAR);
                last.add(Calendar.YEAR, 1);
            }
            switch (diffInDay){
                // The stored time is not updated on a same-day visit, so the next check still
                // measures from the first visit of that day.
                case 0:
                    TextResolver.resolve("");
                    TextResolver.resolve("");
                    break;
                case 1:
                    TextResolver.resolve("");
                    TextResolver.resolve("");
                    logEventWithValue(TextResolver.resolve(""));
                    saveLastVisit();
                    break;
                default:
                    TextResolver.resolve("");
                    saveLastVisit();
                    break;
            }
        }

    }

    public void logout(){
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns false when there is no current token, so a user who never logged in takes the normal
     * login branch.
     */
    public boolean hasExpiredToken(){
        AccessToken token = AccessToken.getCurrentAccessToken();
        return (token != null && token.isExpired());
    }

    public final void logEventWithValue(String value){
        Bundle bundle = new Bundle();
        bundle.putString(TextResolver.resolve(""), value);
        eventsLogger.logEvent(TextResolver.resolve(""), bundle);
    }

    /**
     * commit writes synchronously; prefsEditor is set only in initPreferences, so that call must
     * come first.
     */
    public final void saveLastVisit(){
        long systemTime = System.currentTimeMillis();
        prefsEditor.putLong(TextResolver.resolve(""), systemTime);
        prefsEditor.commit();
    }

    /**
     * An expired token is refreshed through retrieveLoginStatus, which fetches the profile on
     * success or reports code 4 or 5. Otherwise a native login with web fallback requests one
     * resolved read permission, and its outcome arrives through the callback registered in init.
     */
    public void login(final Activity activity){
        if(hasExpiredToken()){
            String resp = TextResolver.resolve("");
            Log.e(FacebookHelper.TAG, resp);
            LoginManager.getInstance().retrieveLoginStatus(activity, new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken token) {
                    String resp = TextResolver.resolve("");
                    Log.e(FacebookHelper.getTag(), resp);
                    FacebookHelper.getInstance().fetchProfile(activity, token);
                }

                @Override
                public void onFailure() {
                    String resp = TextResolver.resolve("");
                    Log.e(FacebookHelper.getTag(), resp);
                    FacebookHelper.getInstance().showResult(4, resp);
                    // No access token could be retrieved for the user
                }

                @Override
                public void onError(Exception exception) {
                    // An error occurred
                    String resp = TextResolver.resolve("");
                    Log.e(FacebookHelper.getTag(), resp);
                    FacebookHelper.getInstance().showResult(5, resp);
                }
            });
        }else{
            String resp = TextResolver.resolve("");
            Log.e(FacebookHelper.TAG, resp);
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(TextResolver.resolve("")));
        }
    }

    /**
     * Sends the code and message as a JSON event to JsBridge and also shows the message in a long
     * toast over MainActivity.activity; any exception is only printed, so nothing is reported on
     * failure.
     */
    public void showResult(int code, String message){
        try{
            JSONObject object = new JSONObject();
            object.put(TextResolver.resolve(""), code);
            object.put(TextResolver.resolve(""), message);
            JsBridge.dispatchEvent(TextResolver.resolve(""), object.toString());
            Toast.makeText(MainActivity.activity, message, Toast.LENGTH_LONG).show();
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * A stored time of 0, the default when the key is absent, counts as a first launch and only
     * saves the current time; any other value runs the daily-visit check against it.
     */
    public final void initPreferences(MainActivity activity){
        this.prefs = activity.getSharedPreferences(TextResolver.resolve(""), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        long lastVisit = prefs.getLong(TextResolver.resolve(""), 0);
        if(lastVisit == 0){
            this.saveLastVisit();
        }else {
            // check daily visit
            this.checkDailyVisit(lastVisit);
        }
    }
}
