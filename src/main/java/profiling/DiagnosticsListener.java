package profiling;

/** Told what the profile installer did. */
public interface DiagnosticsListener {
    void onInit();

    void setResult(int resultCode, Object data);
}
