/*
 * Launches LinksActivity with either a link string or a navigation action id in the "page" extra.
 * Each case is checked by the destination the navigation host reaches once it leaves the blank
 * start page.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;

import id.lanmerio.sp21259.R;

/** J15: LinksActivity shows the page its "page" extra names, a link or a destination id. */
public class LinksTest extends AppTest {

    private static int shownFor(Intent intent) {
        LinksActivity links = launch(LinksActivity.class, intent);
        // Waiting until the destination is no longer blankFragment shows the activity has acted on
        // the extra. An extra that never navigates times out here.
        waitUntil("a page", () -> destination(links, R.id.nav_host_fragment_content_links).getId() != R.id.blankFragment);
        return destination(links, R.id.nav_host_fragment_content_links).getId();
    }

    private static Intent page() {
        return new Intent(ApplicationProvider.getApplicationContext(), LinksActivity.class);
    }

    @Test
    public void eachLinkAndDestinationOpensItsPage() {
        assertEquals(R.id.contactUsFragment, shownFor(page().putExtra("page", "app://contact")));
        assertEquals(R.id.tosFragment, shownFor(page().putExtra("page", "app://tos")));
        assertEquals(R.id.privacyFragment, shownFor(page().putExtra("page", "app://privacy")));
        // An int extra is handled as an action from the blank page, unlike the string links above.
        assertEquals(R.id.faqFragment, shownFor(page().putExtra("page", R.id.action_blankFragment_to_faqFragment)));
    }
}
