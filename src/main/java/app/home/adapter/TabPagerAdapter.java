/*
 * Pages a ViewPager2 over a fixed list of ViewPagerTab entries, one page per tab.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import id.lanmerio.whitelabel.model.ViewPagerTab;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentStateAdapter {
	public final List items;

	public TabPagerAdapter(Fragment fragment, List items) {
		super(fragment);
		Intrinsics.checkNotNullParameter(fragment, "fragmentManager");
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	/**
	 * Each page is the fragment its tab was built with.
	 */
	@Override
	public final Fragment createFragment(int position) {
		// Returns the instance the tab stores rather than a new one, so the same Fragment object
		// comes back if the page is created again.
		return ((ViewPagerTab) this.items.get(position)).getFragment();
	}
}
