package http;

/**
 * The base URLs and Authorization values the request code stores before it builds a client with
 * {@link ApiClientFactory}. Each group of requests keeps its own fields, so a request only ever
 * reads what its own group last stored.
 */
public final class RequestSettings {
    /** Account requests (AccountApi): base URL, Authorization, and whether to send a JSON Accept header. */
    public static String accountBaseUrl;
    /**
     * Each static field holds only the last value stored, so two requests of one group in flight
     * both read whichever value was stored last.
     */
    public static String accountAuthorization;
    /**
     * Defaults to true, so account requests send the JSON Accept header until this is set false.
     */
    public static boolean acceptJson = true;

    /** Purchase, deposit and product history requests: base URL. */
    public static String purchaseBaseUrl;

    /** Transfer requests: base URL. */
    public static String transferBaseUrl;

    /** Report, contact and about requests: base URL and Authorization. */
    public static String supportBaseUrl;
    public static String supportAuthorization;

    /** Downline requests: base URL and Authorization (the main screen's downline refresh stores its Authorization in menuAuthorization). */
    public static String downlineBaseUrl;
    public static String downlineAuthorization;

    /** Main menu requests: base URL and Authorization. */
    public static String menuBaseUrl;
    public static String menuAuthorization;

    /** Account upgrade request: base URL and Authorization. */
    public static String upgradeBaseUrl;
    public static String upgradeAuthorization;

    private RequestSettings() {
    }
}
