/*
 * Keeps a process-wide device id and a shared Handler, and offers checks that read from
 * MainActivity.activity, which must be set before they run. fetchDeviceInfoAsync calls
 * ServiceBinder.queryService on a new thread and stores the returned id through setDeviceId. It
 * then sends empty message 0 to the shared handler, whether the query succeeded or not.
 * isEnvironmentUnsupported combines an intent-resolution check with a light-sensor check.
 * createDeviceUuid derives a UUID from the secure-settings value.
 */
package app.cyvefen;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import app.text.TextResolver;
import org.games.app.MainActivity;

@SuppressWarnings("ALL")
public class DeviceInfo {
    static {
        // 解析结果未被使用
        TextResolver.resolve("");
        TextResolver.resolve("");
    }

    /**
     * Stays empty until a fetch succeeds or setDeviceId is called.
     */
    public static String deviceId = "";

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     * Loading the class on a thread without a looper throws.
     */
    public static Handler handler = new Handler();
    public static String getDeviceId() { return deviceId; }

    /**
     * 环境不支持
     * @return
     */
    public static boolean isEnvironmentUnsupported() {
        Context context = MainActivity.activity;
        String uri = TextResolver.resolve("");
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setAction(TextResolver.resolve(""));
        // 是否有App撑腰
        boolean noHandlerApp = intent.resolveActivity(context.getPackageManager()) == null;
        SensorManager sensorManager = (SensorManager) context.getApplicationContext()
                .getSystemService(TextResolver.resolve(""));
        // getDefaultSensor returns null when the device has no light sensor.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // 不支持光线传感器
        boolean noLightSensor = sensor == null;
        // Either condition alone is enough to report the environment unsupported.
        return noHandlerApp || noLightSensor;
    }

    /**
     * 创建设备id
     * @return
     */
    public static String createDeviceUuid() {
        String androidId = Settings.Secure.getString(MainActivity.activity.getContentResolver(), TextResolver.resolve(""));
        try {
            // When the id differs from the resolved string, a name-based UUID of its bytes is
            // returned, so the same id gives the same UUID on every call. Otherwise a random UUID
            // is returned, and it differs on each call.
            if (!TextResolver.resolve("").equals(androidId)) {
                UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes(TextResolver.resolve("")));
                return uuid.toString();
            }
            return UUID.randomUUID().toString();
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only when the charset name is not supported.
        return "";
    }

    // 获取处理handle
    public static Handler getHandler() { return handler; }
    public static String readDeviceId() { return deviceId; }
    public static String setDeviceId(String id) { deviceId = id; return deviceId; }


    /**
     * 异步获取设备信息
     */
    public static void fetchDeviceInfoAsync() {
        Log.d(TextResolver.resolve(""), TextResolver.resolve(""));
        // Runs off the main thread because queryService refuses to run on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Giving this thread a looper lets code running on it create handlers. The looper
                // is quit before loop(), so loop() drains any queued messages and returns.
                Looper.prepare();
                try {
                    ServiceBinder.ServiceResult result = ServiceBinder.queryService(MainActivity.activity);
                    String advertisingId = result.getDeviceId();
                    // Set only on success; after an exception deviceId keeps its previous value.
                    setDeviceId(advertisingId);
                    boolean limitAdTrackingEnabled = result.isLimitAdTrackingEnabled();
                    Log.d(TextResolver.resolve(""), TextResolver.resolve("") + getDeviceId());
                    Log.d(TextResolver.resolve(""), TextResolver.resolve("") + limitAdTrackingEnabled);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent on both success and failure, so whoever handles message 0 must read
                // getDeviceId, which may still be "".
                getHandler().sendEmptyMessage(0);
                // 处理完已有消息后结束，线程随之退出
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }
}
