// Stand-in for the phone's advertising-id service, which belongs to another app and can't be had here.
// A Binder that answers ServiceBinder's two transactions (1: the advertising id, 2: limit tracking)
// and, with install(), is put into Robolectric as a phone holds it: its package installed and bound
// under the (hidden) action and package that the app asks for.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.UUID;

import app.text.TextResolver;

/**
 * Each instance gets a fresh random UUID as its id, and limitTracking stays false until a caller
 * sets it; every call first checks the interface token, and any other transaction code returns
 * false.
 */
public class AdvertisingIdService extends Binder {
    public final String advertisingId = UUID.randomUUID().toString();
    public boolean limitTracking = false;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(TextResolver.resolve(""));
        switch (code) {
            case IBinder.FIRST_CALL_TRANSACTION:
                reply.writeNoException();
                reply.writeString(advertisingId);
                return true;
            case IBinder.FIRST_CALL_TRANSACTION + 1:
                data.readInt();
                reply.writeNoException();
                reply.writeInt(limitTracking ? 1 : 0);
                return true;
            default:
                return false;
        }
    }

    public static AdvertisingIdService install(Application application) {
        String servicePackage = TextResolver.resolve("");
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = servicePackage;
        shadowOf(application.getPackageManager()).installPackage(packageInfo);
        AdvertisingIdService service = new AdvertisingIdService();
        Intent intent = new Intent(TextResolver.resolve("")).setPackage(servicePackage);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(servicePackage, AdvertisingIdService.class.getName()), service);
        return service;
    }
}
