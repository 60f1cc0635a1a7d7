package viewsupport;

/** The insets builder from API 29 on (androidx's builder picks the platform's own). */
public class Api29InsetsBuilder extends BaseInsetsBuilder {
    public Api29InsetsBuilder() {
    }

    public Api29InsetsBuilder(ViewInsets insets) {
        super(insets);
    }
}
