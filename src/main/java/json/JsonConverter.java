package json;

import com.google.gson.Gson;

/**
 * Gson as the files call it: the target class comes first and the JSON text second (Gson's
 * fromJson(String, Class) with its arguments the other way round).
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
