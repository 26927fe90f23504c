// The start for a person: plays the phone's part in Robolectric and no more. It installs the
// advertising-id stand-in, prints the app's log, takes MainActivity through create, start and resume,
// waits (bounded) for the background advertising-id fetch, and prints the screen and the device id.
// Surefire's name patterns skip it; run it with
//   mvn test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.games.app.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.cyvefen.DeviceInfo;

/**
 * The wait ends once DeviceInfo reports a non-empty id or ten seconds pass, idling the main looper
 * every ten milliseconds so results posted there get delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws InterruptedException {
        ShadowLog.stream = System.out;
        AdvertisingIdService.install(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (DeviceInfo.getDeviceId().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("content view: " + content.getChildAt(0));
        System.out.println("device id: " + DeviceInfo.getDeviceId());
    }
}
