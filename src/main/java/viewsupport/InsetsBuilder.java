package viewsupport;

/** Builds window insets. */
public abstract class InsetsBuilder {
    public abstract ViewInsets build();
}
