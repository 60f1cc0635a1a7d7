/*
 * A ViewModel that holds a menu id, three photo File fields and a pending Intent;
 * openAccountFragment builds an Intent whose "menu" extra carries the account fragment's id and
 * stores it in intent.
 */
package account.requests;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import id.lanmerio.sp21259.R;

import java.io.File;

public final class NavigationViewModel extends ViewModel {
    public Integer menuId;
    public File ktpPhoto;
    public File selfiePhoto;
    public File documentPhoto;
    public Intent intent;

    public final void openAccountFragment() {
        try {
            Intent intent = new Intent();
            intent.putExtra("menu", R.id.accountFragment);
            this.intent = intent;
        } catch (Exception e) {
        }
    }
}
