/*
 * Tells DiffUtil whether an old item and a new item are the same entry and whether that entry
 * changed. Identity uses the category in mode 0, the Info id in mode 1 and whole-object equals in
 * the other modes. Contents always use equals, so a group with the same category but a changed
 * list is updated in place rather than replaced.
 */
package app.home.adapter;

import androidx.recyclerview.widget.DiffUtil;

import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.modelnetwork.Info;

import java.util.Objects;

/**
 * Item callback for the list differs: mode 0 home groups (HomeGroupAdapter), 1 information posts
 * (HomeContentAdapter), 2 printers (SectionAdapter).
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
	public final int mode;

	public ItemDiffCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public final boolean areItemsTheSame(Object oldItem, Object newItem) {
		switch (this.mode) {
			case 0:
				return Objects.equals(((HomeProductGroup) oldItem).getCategory(), ((HomeProductGroup) newItem).getCategory());
			case 1:
				return Objects.equals(((Info) oldItem).getId(), ((Info) newItem).getId());
			default:
				return Objects.equals(oldItem, newItem);
		}
	}

	@Override
	public final boolean areContentsTheSame(Object oldItem, Object newItem) {
		return Objects.equals(oldItem, newItem);
	}
}
