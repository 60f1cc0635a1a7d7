/*
 * Hosts the downline navigation graph. onCreate stores the "userInfoString" extra as accountJson
 * in the auth view model and inflates the layout. When the "page" extra is non-zero and not
 * already in currentPage, it navigates there once and records that page.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;
import app.ui.BaseActivity;

import id.lanmerio.sp21259.R;

public final class DownlineActivity extends BaseActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int page = this.getIntent().getIntExtra("page", 0);
      // Stored before setContentView, so fragments created by the nav host can already read it.
      this.getAuthViewModel().accountJson = this.getIntent().getStringExtra("userInfoString");
      this.setContentView(R.layout.activity_downline);
      NavHostFragment navHostFragment = (NavHostFragment)this.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_downline);
      NavController navController;
      if (navHostFragment != null) {
         navController = navHostFragment.getNavController();
      } else {
         navController = null;
      }

      // Open the requested page once, unless it is already the current one.
      Integer currentPage = this.getAuthViewModel().currentPage;
      // Example: on first launch with page p, currentPage is null, so it navigates and stores p. A
      // recreate with the same intent finds p and skips, and page 0 never navigates.
      if ((currentPage == null || currentPage.intValue() != page) && page != 0) {
         if (navController != null) {
            navController.navigate(page, null);
         }

         this.getAuthViewModel().currentPage = page;
      }

   }
}
