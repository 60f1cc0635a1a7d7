/*
 * Checks the information tab's paged feed of posts and the info sheet that shows a single post,
 * reaching the home screen through HomeTest's helpers. The feed test loads a page, loads the next,
 * refreshes back to the first page and opens a row in the sheet. The banner test opens a post from
 * a banner, closes it, and then checks that a banner without a post neither adds the sheet nor
 * leaves the home destination.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.HomeTest.at;
import static id.lanmerio.whitelabel.HomeTest.home;
import static id.lanmerio.whitelabel.HomeTest.row;
import static id.lanmerio.whitelabel.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;

/** J17: the information tab's feed and the info sheet. */
public class InformationTest extends AppTest {

    /**
     * Returns null while the sheet has no bound title view. A comparison then fails as an
     * assertion rather than with a NullPointerException.
     */
    static String sheetTitle(MainActivity main) {
        return main.infoSheet.titleView == null ? null : main.infoSheet.titleView.getText().toString();
    }

    @Test
    public void theFeedPagesAndAPostOpensInTheInfoSheet() throws Exception {
        MainActivity main = home("081234567890", "rahasia123");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.informasiFragment);
        // The tab counts as ready only when navigation is at its destination, the shown fragment
        // is an InformationFragment, and its view exists.
        waitUntil("the information tab", () -> at(main) == R.id.informasiFragment
                && shown(main) instanceof InformationFragment && shown(main).getView() != null);
        View tab = shown(main).getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        View showMore = tab.findViewById(R.id.card_show_more);
        // The first page holds five posts, and show more is visible because more remain.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        waitUntil("show more", () -> showMore.getVisibility() == View.VISIBLE);
        assertEquals("Promo Cashback Pulsa", ((TextView) row(list, 0).findViewById(R.id.item_info_name)).getText().toString());

        // The second page is the last: all seven posts, and no more to show.
        tab.findViewById(R.id.btn_show_more).performClick();
        // Seven items after one more page means the second page added two. Show more is hidden
        // because that page was the last, and the empty view stays hidden while there are posts.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 7);
        waitUntil("no more to show", () -> showMore.getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.findViewById(R.id.empty).getVisibility());

        // Refreshing starts again from the first page.
        HomeTest.pull(tab.findViewById(R.id.layout_refresh));
        // Pulling to refresh reloads from page one, so the count falls back to five and show more
        // returns.
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 5 && showMore.getVisibility() == View.VISIBLE);

        row(list, 2).performClick();
        waitUntil("the info sheet", () -> main.infoSheet.isAdded() && main.infoSheet.dialog.isShowing());
        assertEquals("Jadwal Pemeliharaan", sheetTitle(main));
        assertEquals(View.VISIBLE, main.infoSheet.cardView.getVisibility());
        // The sheet's WebView receives the post as Base64 data. The data Robolectric recorded is
        // decoded as UTF-8 before searching it for the post's body.
        String page = new String(Base64.decode(Shadows.shadowOf(main.infoSheet.contentView).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(page.contains("Layanan PLN tidak tersedia pukul 23.00-00.30 setiap hari."));
    }

    @Test
    public void aBannerOpensItsPostAndABannerWithoutAPostOpensNothing() throws Exception {
        MainActivity main = home("081234567890", "rahasia123");
        ViewPager2 banners = main.findViewById(R.id.vpSlideBanner);
        waitUntil("the banners", () -> banners.getAdapter().getItemCount() == 3);
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child, so banner
        // rows are clicked through that view.
        RecyclerView pages = (RecyclerView) banners.getChildAt(0);

        row(pages, 1).performClick();
        waitUntil("the info sheet", () -> main.infoSheet.isAdded() && main.infoSheet.dialog.isShowing());
        assertEquals("Upgrade ke Premium", sheetTitle(main));
        main.infoSheet.dialog.findViewById(R.id.btnTutup).performClick();
        waitUntil("the sheet closed", () -> !main.infoSheet.isAdded());

        // Jumping to the third banner without animation binds its row before it is clicked.
        banners.setCurrentItem(2, false);
        row(pages, 2).performClick();
        // With no condition to wait for, the loop lets the main thread run and sleeps 20 ms twenty
        // times, about 400 ms. A sheet that was going to appear late would have had the chance
        // before the assertions below.
        for (int i = 0; i < 20; i++) {
            waitUntil("a moment", () -> true);
            Thread.sleep(20);
        }
        assertFalse(main.infoSheet.isAdded());
        assertEquals(R.id.homeFragment, at(main));
    }
}
