package app.home.adapter;

/**
 * One item of a section of a sectioned list.
 */
public final class SectionItem {
}
