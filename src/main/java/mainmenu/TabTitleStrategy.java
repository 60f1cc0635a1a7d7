package mainmenu;

import androidx.annotation.NonNull;

import app.home.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.lanmerio.whitelabel.model.ViewPagerTab;

/**
 * Titles the tabs of a main-menu pager from its tab list (kind 0 the downline pager, 1 the
 * history pager).
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabPagerAdapter adapter;
    public final int kind;

    public TabTitleStrategy(TabPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Tab positions follow the adapter's list. Each item must be a ViewPagerTab or the cast
        // fails. The kind is not read here.
        tab.setText(((ViewPagerTab) this.adapter.items.get(position)).getTitle());
    }
}
