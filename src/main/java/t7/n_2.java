package t7;

import json.JsonConverter;

/** Gson under its shrunk name: c(type, json) = fromJson(json, type). */
public final class n_2 extends JsonConverter {
    public <T> T c(Class<T> type, String json) {
        return fromJson(type, json);
    }
}
