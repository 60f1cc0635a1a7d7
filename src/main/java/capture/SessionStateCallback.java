package capture;

import app.camera.CaptureSessionOpener;

/** Follows the state of the session that the opener opens. */
public final class SessionStateCallback {
    public final CaptureSessionOpener opener;

    public SessionStateCallback(CaptureSessionOpener opener) {
        this.opener = opener;
    }
}
