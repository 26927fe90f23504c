// Stand-in for the Facebook SDK's FacebookSdk. The stand-in's AppEventsLogger always writes its
// events to android.util.Log, so there is no logging behaviour to switch on.
package com.facebook;

public class FacebookSdk {
    /**
     * Does nothing here; in the SDK this enables that log output.
     */
    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
