package app.service;

import android.content.ServiceConnection;

/** A connection that wraps another one and is unbound as it is, never through the tracker's record. */
public interface ServiceConnectionWrapper extends ServiceConnection {
}
