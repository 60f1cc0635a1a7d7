package json;

/** Gson under another name; see JsonConverter. */
public class JsonParser extends JsonConverter {
}
