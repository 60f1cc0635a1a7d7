package app.home.adapter;

import androidx.fragment.app.z_2;

import java.util.List;

public final class TabPagerAdapter extends s2.e_2 {
	public final List items;

	public TabPagerAdapter(z_2 fragmentManager, List list) {
		super(fragmentManager);
		c6.b_2.n("fragmentManager", fragmentManager);
		c6.b_2.n("items", list);
		this.items = list;
	}

	/**
	 * The page count follows the list passed in, which is held by reference and not copied.
	 */
	@Override
	public final int a() {
		return this.items.size();
	}
}
