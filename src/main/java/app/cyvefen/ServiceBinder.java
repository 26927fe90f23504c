/*
 * Binds to a remote service from a worker thread, waits up to 10 seconds for its binder, and makes
 * two raw binder calls that read an id string and a boolean flag into a ServiceResult.
 * BinderConnection passes the binder from the connection callback to the waiting thread through a
 * one-slot queue. RemoteProxy builds the parcels by hand, using transaction codes
 * FIRST_CALL_TRANSACTION and FIRST_CALL_TRANSACTION + 1. Once bound, queryService unbinds whether
 * or not the calls succeed, and every failure leaves it as an unchecked throw of the original
 * throwable.
 */
package app.cyvefen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.text.TextResolver;

/**
 * 服务绑定
 */
@SuppressWarnings("ALL")
public class ServiceBinder {
    /**
     * 服务连接，等待Binder
     */
    public static final class BinderConnection implements ServiceConnection {
        /**
         * Makes takeBinder one-shot; a second call throws IllegalStateException.
         */
        public boolean binderTaken = false;
        /**
         * Holds the single binder between the connection callback and takeBinder.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                // 中断，无所事事
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 断开时不处理
        }

        // 取出Binder，只能调用一次
        public IBinder takeBinder() throws InterruptedException, TimeoutException {
            if (binderTaken) {
                throw new IllegalStateException();
            }
            binderTaken = true;
            // Waits up to 10 seconds; null means the service did not connect in time.
            IBinder binder = binderQueue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new TimeoutException();
            }
            return binder;
        }
    }

    /**
     * 远程代理
     */
    public static final class RemoteProxy implements IInterface {

        // 远程Binder
        public IBinder remote;

        // 创建代理
        public RemoteProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }


        public String getAdvertisingId() throws RemoteException {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token goes first in the request, ahead of any arguments.
                request.writeInterfaceToken(TextResolver.resolve(""));
                // Flags 0 make the call synchronous, so reply is filled before transact returns.
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before its result is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                // Recycling in finally returns both parcels to the pool even when the call throws.
                reply.recycle();
                request.recycle();
            }
        }

        public boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                request.writeInterfaceToken(TextResolver.resolve(""));
                // The flag travels as int 1 or 0, and any nonzero reply int reads as true.
                request.writeInt(flag ? 1 : 0);
                remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, request, reply, 0);
                reply.readException();
                return 0 != reply.readInt();
            } finally {
                reply.recycle();
                request.recycle();
            }
        }
    }

    /**
     * 服务结果
     */
    public static final class ServiceResult {
        public final String deviceId;
        public final boolean limitAdTrackingEnabled;
        public ServiceResult(String deviceId, boolean limitAdTrackingEnabled) {
            this.deviceId = deviceId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        /**
         * 获取设备id
         * @return
         */
        public String getDeviceId() { return deviceId; }

        /**
         * 是否限制广告跟踪
         * @return
         */
        public boolean isLimitAdTrackingEnabled() {return limitAdTrackingEnabled; }
    }

    /**
     * 查询服务
     * @param context
     * @return
     * @throws Exception
     */
    public static ServiceResult queryService(Context context) {
        try {
            // Connection callbacks arrive on the main looper, so waiting for the binder there
            // could never finish; calling from the main thread is refused.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(TextResolver.resolve(""));
            }
            // Throws NameNotFoundException when the resolved package is not installed, so no
            // binding is attempted.
            context.getPackageManager().getPackageInfo(TextResolver.resolve(""), 0);
            final BinderConnection connection = new BinderConnection();
            Intent intent = new Intent(TextResolver.resolve(""));
            intent.setPackage(TextResolver.resolve(""));
            // A false result still unbinds before throwing IOException.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(connection);
                throw new IOException(TextResolver.resolve(""));
            }
            try {
                final RemoteProxy proxy = new RemoteProxy(connection.takeBinder());
                return new ServiceResult(proxy.getAdvertisingId(), proxy.isLimitAdTrackingEnabled(true));
            } finally {
                // Unbinds after success, remote error or timeout alike.
                context.unbindService(connection);
            }
        } catch (Throwable thrown) {
            // Throws the original throwable unwrapped, so checked exceptions such as
            // TimeoutException escape although queryService declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the same object is thrown whatever its
        // type.
        throw (T) thrown;
    }
}
