/*
 * Gates the opening of a new capture session on earlier sessions. The constructor records whether
 * the stuck-session quirk is present and, if so, makes openFuture a pending adapter future;
 * otherwise openFuture is already complete with null. createCaptureSession waits on the opening
 * blocker of every pending session before it opens.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.ListenableFuture;

import capture.OpenSessionFunction;
import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import capture.OpenCaptureSession;
import capture.SessionStateCallback;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import androidx.camera.core.impl.Quirks;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

import java.util.concurrent.Executor;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk;

import tasks.TaggedCallback;

public final class CaptureSessionOpener {
    public Completer captureCallback;
    public boolean isClosed;
    public final boolean isSyncSupported;
    public final Object lock = new Object();
    public final ListenableFuture openFuture;
    public final SessionStateCallback stateCallback = new SessionStateCallback(this);

    public CaptureSessionOpener(Quirks quirkSet) {
        // The flag and the kind of openFuture both follow from this one quirk lookup, so they
        // always agree.
        boolean syncSupported = quirkSet.contains(CaptureSessionStuckQuirk.class);
        this.isSyncSupported = syncSupported;
        // A completed null future lets anything chained on it run at once.
        this.openFuture = syncSupported ? CallbackToFutureAdapter.getFuture(new TaggedCallback(5, this)) : Futures.immediateFuture(null);
    }

    public static ListenableFuture createCaptureSession(CameraDevice cameraDevice, OpenCaptureSession openCaptureSession, SessionConfigurationCompat sessionConfigurationCompat, List surfaces, ArrayList pendingSessions) {
        ArrayList openingFutures = new ArrayList();
        for (SynchronizedCaptureSession pendingSession : (ArrayList<SynchronizedCaptureSession>) pendingSessions) {
            openingFutures.add(pendingSession.getOpeningBlocker());
        }
        // successfulAsList completes once every blocker finishes and turns failed blockers into
        // null entries, so one failed earlier session does not stop this open; an empty list
        // completes immediately.
        FutureChain chain = FutureChain.from(Futures.successfulAsList(new ArrayList(openingFutures)));
        OpenSessionFunction openFunction = new OpenSessionFunction(openCaptureSession, cameraDevice, sessionConfigurationCompat, surfaces);
        // The direct executor runs the open on whichever thread completes the last blocker.
        Executor executor = CameraXExecutors.directExecutor();
        return Futures.transformAsync(chain, openFunction, executor);
    }
}
