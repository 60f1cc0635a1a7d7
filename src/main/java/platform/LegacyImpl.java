package platform;

/** The implementation used before Android P. */
public final class LegacyImpl {
}
