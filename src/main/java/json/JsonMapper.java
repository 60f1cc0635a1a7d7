package json;

/** Gson under another name; see JsonConverter. */
public class JsonMapper extends JsonConverter {
}
