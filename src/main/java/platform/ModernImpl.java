package platform;

/** The implementation used from Android P on. */
public final class ModernImpl {
}
