package app.main;

/** Attribute id arrays of the app's custom views; the views read the same arrays from R.styleable. */
public abstract class ResourceStyleables {

    /**
     * Each array lists attribute ids in the order that lookups index into them, so reordering
     * changes which index each attribute gets.
     */
    public static final int[] CpHomeDashboard = { 16843033, 2130969066 };

    public static final int[] CpInputEditText = { 16843296, 16843697, 2130969000, 2130969138, 2130969175, 2130969518, 2130969532 };

    public static final int[] CpNominalSelector = { 2130969774 };

    public static final int[] CpPinEditText = { 16843296, 2130969000, 2130969138, 2130969518 };

    public static final int[] CpToolbar = { 2130969420, 2130969482, 2130969560, 2130969828, 2130969840, 2130969893, 2130969894, 2130969896, 2130969897 };

    public static final int[] CpToolbarBranding = { 2130969894 };
}
