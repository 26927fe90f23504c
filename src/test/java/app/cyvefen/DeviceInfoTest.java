/*
 * Checks the advertising id fetch that MainActivity.onCreate starts in DeviceInfo. With
 * host.AdvertisingIdService installed, the id becomes the device id; without it, the id stays
 * empty and the activity keeps running. It also checks that ServiceBinder.queryService refuses the
 * main thread, that createDeviceUuid gives a fresh well-formed UUID on each call, and that
 * NetworkChecker reports no network. The device id is static, so forgetDeviceId clears it before
 * each test.
 */
package app.cyvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import org.games.app.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.text.TextResolver;
import host.AdvertisingIdService;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Before
    public void forgetDeviceId() {
        DeviceInfo.setDeviceId("");
    }

    @Test
    public void startFetchesTheAdvertisingIdAsDeviceId() throws InterruptedException {
        AdvertisingIdService service = AdvertisingIdService.install(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        // bindService answers on the main looper
        for (int i = 0; i < 1000 && DeviceInfo.getDeviceId().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(service.advertisingId, DeviceInfo.getDeviceId());
    }

    @Test
    public void withoutTheServicePackageTheDeviceIdStaysEmpty() throws InterruptedException {
        // the background fetch ends by messaging DeviceInfo's handler
        final CountDownLatch fetchEnded = new CountDownLatch(1);
        Handler handler = DeviceInfo.handler;
        // Every send and post on a Handler ends in sendMessageAtTime, so this override learns that
        // the fetch ended without delivering its message. The finally block restores the original
        // handler for later tests.
        DeviceInfo.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                fetchEnded.countDown();
                return true;
            }
        };
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(fetchEnded.await(10, TimeUnit.SECONDS));
            assertEquals("", DeviceInfo.getDeviceId());
            assertFalse(activity.isFinishing());
        } finally {
            DeviceInfo.handler = handler;
        }
    }

    @Test
    public void queryServiceRefusesTheMainThread() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test runs on the main thread, so the call must throw instead of querying.
        assertThrows(IllegalStateException.class, () -> ServiceBinder.queryService(activity));
    }

    @Test
    public void deviceUuidAndNetworkCheck() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // an android id equal to the one the code passes over gives a random uuid
        Settings.Secure.putString(activity.getContentResolver(), TextResolver.resolve(""), TextResolver.resolve(""));
        String uuid = DeviceInfo.createDeviceUuid();
        // Parsing and printing back proves the text is a canonical UUID. The two calls differing
        // shows each result is random.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertFalse(uuid.equals(DeviceInfo.createDeviceUuid()));
        // the connectivity service's name is hidden: no service, so no network
        assertFalse(NetworkChecker.isNetworkConnected());
    }
}
