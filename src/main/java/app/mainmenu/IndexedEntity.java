/*
 * Pairs a SectionItem with an int index as a ListEntry; both are fixed at construction.
 */
package app.mainmenu;

import app.home.adapter.SectionItem;

import listing.ListEntry;

public final class IndexedEntity implements ListEntry {
    public final SectionItem item;
    public final int index;

    public IndexedEntity(SectionItem item, int index) {
        this.index = index;
        this.item = item;
    }
}
