package id.lanmerio.whitelabel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;
import app.ui.BaseActivity;

import id.lanmerio.sp21259.R;

public final class LinksActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links);
        Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_links);
        NavHostFragment navHostFragment = (NavHostFragment) navHost;
        this.navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        String topic = getIntent().getStringExtra("page");
        if (topic != null) {
            // The hashCode switch only narrows the choice to one candidate link, and the equals
            // check in each case confirms it. A string whose hash matches but whose text differs
            // breaks out to the int path below.
            switch (topic.hashCode()) {
                case -1112643545:
                    if (topic.equals("app://contact")) {
                        // currentPage holds the last action sent to the nav controller, so a
                        // repeat of the same request does not push a second copy of the
                        // destination.
                        Integer destination = getAuthViewModel().currentPage;
                        if (destination == null || R.id.action_blankFragment_to_contactUsFragment != destination) {
                            NavController host = this.navController;
                            if (host != null) {
                                host.navigate(R.id.action_blankFragment_to_contactUsFragment, null);
                            }
                            // The record is updated even when navController is null, so a later
                            // identical request is still skipped.
                            getAuthViewModel().currentPage = R.id.action_blankFragment_to_contactUsFragment;
                        }
                        // Returning here stops a matched link from also navigating by the int id
                        // at the end of the method.
                        return;
                    }
                    break;
                case 718414047:
                    if (topic.equals("app://tos")) {
                        Integer destination = getAuthViewModel().currentPage;
                        if (destination == null || R.id.action_blankFragment_to_tosFragment != destination) {
                            NavController host = this.navController;
                            if (host != null) {
                                host.navigate(R.id.action_blankFragment_to_tosFragment, null);
                            }
                            getAuthViewModel().currentPage = R.id.action_blankFragment_to_tosFragment;
                        }
                        return;
                    }
                    break;
                case 1916299151:
                    if (topic.equals("app://privacy")) {
                        Integer destination = getAuthViewModel().currentPage;
                        if (destination == null || R.id.action_blankFragment_to_privacyFragment != destination) {
                            NavController host = this.navController;
                            if (host != null) {
                                host.navigate(R.id.action_blankFragment_to_privacyFragment, null);
                            }
                            getAuthViewModel().currentPage = R.id.action_blankFragment_to_privacyFragment;
                        }
                        return;
                    }
                    break;
            }
        }
        // getIntExtra gives 0 when "page" is missing or holds a value that is not an int; when
        // "page" held a string, getStringExtra above gave that string instead.
        int page = getIntent().getIntExtra("page", 0);
        NavController host = this.navController;
        if (host != null) {
            host.navigate(page, null);
        }
    }
}
