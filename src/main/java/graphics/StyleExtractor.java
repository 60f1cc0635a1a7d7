package graphics;

/** Reads the weight and slant of a font candidate. */
public interface StyleExtractor {
    int getWeight(Object candidate);

    boolean isItalic(Object candidate);
}
