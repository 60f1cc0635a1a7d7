package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import account.requests.NavigationViewModel;
import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

/**
 * Receives the photo taken by CameraActivity for the verification form: the "location" extra is
 * the photo's uri and "filename" its slot (KTP, Selfie or Dokumen). The photo is shown in that
 * slot and kept on the view model for the upload.
 */
public final class PhotoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int code;
    public final VerifyRequestFragment fragment;

    public PhotoResultCallback(int code, VerifyRequestFragment fragment) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        Bundle extras = data != null ? data.getExtras() : null;
        // A cancelled result, missing extras or a missing "location" returns before any view model
        // field or slot changes.
        if (result.getResultCode() != Activity.RESULT_OK || extras == null || extras.getString("location") == null) {
            return;
        }
        Uri uri = Uri.parse(extras.getString("location"));
        // Only the uri's path part becomes the file, so the uri must carry a file path.
        File file = new File(uri.getPath());
        NavigationViewModel viewModel = this.fragment.getViewModel();
        ImageView slot;
        // String.valueOf turns a missing "filename" into "null", which, like any other unknown
        // name, falls to the document slot.
        String type = String.valueOf(extras.getString("filename"));
        if (type.equals("KTP")) {
            viewModel.ktpPhoto = file;
            slot = this.fragment.ktpImage;
        } else if (type.equals("Selfie")) {
            viewModel.selfiePhoto = file;
            slot = this.fragment.selfieImage;
        } else {
            viewModel.documentPhoto = file;
            slot = this.fragment.documentImage;
        }
        // The slot may be null. The file is still kept on the view model; only the preview is
        // skipped.
        if (slot != null) {
            slot.setImageURI(uri);
        }
    }
}
