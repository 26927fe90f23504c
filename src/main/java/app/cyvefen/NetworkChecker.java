/*
 * Reports whether an active network exists and is connected, returning false whenever the
 * connectivity service cannot be queried.
 */
package app.cyvefen;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.text.TextResolver;
import org.games.app.MainActivity;

/*
 * 网络监测
 * */
public class NetworkChecker {
    /**
     * 网络链接
     * @return
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = null;
        try {
            ConnectivityManager mgr = (ConnectivityManager) MainActivity.activity.getSystemService(TextResolver.resolve(""));
            info = mgr.getActiveNetworkInfo();
        }
        catch (Exception e) {
            Log.e(TextResolver.resolve(""), TextResolver.resolve("") + e.getLocalizedMessage());
        }
        // info is null when there is no active network or the lookup threw, and both cases give
        // false.
        return info != null && info.isConnected();
    }
}
