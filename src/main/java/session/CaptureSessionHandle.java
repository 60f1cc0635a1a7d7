package session;

/** A capture session kept in its repository until it has closed. */
public abstract class CaptureSessionHandle {
    /**
     * The repository this session is listed in; assigned from outside.
     */
    public SessionRepository repository;

    public abstract void finishClose();
}
