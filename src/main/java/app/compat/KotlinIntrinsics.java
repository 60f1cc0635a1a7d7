package app.compat;

/**
 * The app's shared request settings (base URL and authorization) that the request bodies store
 * before building their client.
 */
public class KotlinIntrinsics {
    /** Base URL of the API. */
    public static String apiUrl;
    public static String baseUrl;
    public static String languageCode;
    public static String apiLanguage;
    /** Authorization value of the API. */
    public static String requestParam;
    public static String authToken;
    public static String accessToken;
    public static String apiKey;

    protected KotlinIntrinsics() {
    }
}
