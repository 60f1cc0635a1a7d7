package fonts;

/** Where fonts come from. */
public interface FontSource {
}
