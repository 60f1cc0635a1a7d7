/*
 * Records which ServiceConnection objects bind has passed to Context.bindService, in one lazily
 * created shared tracker. bind first refuses targets in stopped packages and passes
 * ServiceConnectionWrapper instances straight through without recording them. Any other connection
 * is recorded in a concurrent map before binding and dropped again if binding fails or throws.
 * unbind consults the same map, so a connection must go through bind here before unbind can take
 * the tracked path.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Objects;

import app.service.ServiceConnectionWrapper;

import app.wrapper.AppContextHolder;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    public ConcurrentHashMap connections;

    /**
     * Double-checked locking: the outer check skips the lock once the tracker exists, the inner
     * one stops two racing threads from each building a tracker, and the map is set before the
     * volatile write so no reader sees it null.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ConnectionTracker connectionTracker = new ConnectionTracker();
                    connectionTracker.connections = new ConcurrentHashMap();
                    instance = connectionTracker;
                }
            }
        }
        ConnectionTracker tracker = instance;
        Objects.requireNonNull(tracker);
        return tracker;
    }

    /**
     * Wrappers and connections not in the map are unbound directly; a tracked one is unbound
     * through its stored value and its entry removed in finally, so the entry goes even if
     * unbindService throws. The three listed exception types are swallowed, so a repeat unbind
     * ends quietly.
     */
    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if ((serviceConnection instanceof ServiceConnectionWrapper) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                return;
            }
        }
        ConcurrentHashMap concurrentHashMap = this.connections;
        try {
            try {
                context.unbindService((ServiceConnection) concurrentHashMap.get(serviceConnection));
            } finally {
                concurrentHashMap.remove(serviceConnection);
            }
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    public final boolean bind(Context context, String startingLocation, Intent intent, ServiceConnection serviceConnection, int flags) {
        boolean bound;
        ComponentName component = intent.getComponent();
        // Only explicit intents are checked; a package that cannot be found is let through to
        // bindService rather than rejected.
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // refuse to bind into a package that is in the stopped state
                if ((AppContextHolder.get(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (serviceConnection instanceof ServiceConnectionWrapper) {
            return context.bindService(intent, serviceConnection, flags);
        }
        // putIfAbsent maps a connection to itself; if an equal but distinct object is already
        // stored, that entry is kept, a warning is logged and binding still goes ahead.
        ServiceConnection registered = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
        if (registered != null && serviceConnection != registered) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, startingLocation, intent.getAction()));
        }
        try {
            bound = context.bindService(intent, serviceConnection, flags);
        } catch (Throwable throwable) {
            // The two-argument remove drops the entry only while it still maps to this connection,
            // and then the failure is rethrown.
            this.connections.remove(serviceConnection, serviceConnection);
            throw throwable;
        }
        if (bound) {
            return bound;
        }
        // A false result also unregisters the connection, so a later unbind of it takes the direct
        // path.
        this.connections.remove(serviceConnection, serviceConnection);
        return bound;
    }
}
