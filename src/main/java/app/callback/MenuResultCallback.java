package app.callback;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.lanmerio.whitelabel.MainActivity;

/**
 * Result of a screen the main screen launched: a result carrying a "menu" tab id (the
 * account screens send R.id.accountFragment when they are done) opens that tab if it is not open.
 */
public final class MenuResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Not read by onActivityResult.
     */
    public final int kind;
    public final MainActivity activity;

    public MenuResultCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        BottomNavigationView navigationView = this.activity.bottomNavigationView;
        // No data or no "menu" extra gives 0, which means no tab. A tab id of 0 can never be
        // chosen.
        int menu = data != null ? data.getIntExtra("menu", 0) : 0;
        // Skipped when the tab is already open, so it is not selected again.
        if (menu != 0 && navigationView != null && navigationView.getSelectedItemId() != menu) {
            navigationView.setSelectedItemId(menu);
        }
    }
}
