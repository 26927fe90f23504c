// Stand-in for the Facebook SDK's ShareDialog: there is no Facebook app to share to, so show writes
// the link and the quote to android.util.Log.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

/**
 * Here canShow always returns true, ignoring the content type.
 */
public class ShareDialog {
    public static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, "share " + content.getContentUrl() + " " + content.getQuote());
    }
}
