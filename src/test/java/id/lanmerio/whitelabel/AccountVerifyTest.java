/*
 * Drives the account screen through the upgrade and verification flows under Robolectric, checking
 * both what the screen shows and the account fields that account(token) reads back afterwards.
 * Each test signs in or creates a member, opens AccountActivity at a navigation action through
 * page, then polls with waitUntil until the expected text, sheet or destination appears. A photo
 * step chains three screens: the card opens a confirmation sheet, its button starts CameraActivity
 * for a result, the test builds that activity itself from the recorded intent, presses capture and
 * hands the result back to AccountActivity. CameraStandIn keeps static fields that later
 * assertions read, so freshCamera resets it before every test.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.AccountTest.account;
import static id.lanmerio.whitelabel.AccountTest.newMember;
import static id.lanmerio.whitelabel.AccountTest.page;
import static id.lanmerio.whitelabel.AccountTest.tap;
import static id.lanmerio.whitelabel.AccountTest.text;
import static id.lanmerio.whitelabel.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.account.CameraActivity;

import stubcamera.CameraStandIn;

/** J13 account: upgrade, and verification with photos from CameraActivity (the camera stand-in of stubs/camera). */
@Config(shadows = {CameraStandIn.Provider.class, CameraStandIn.Capture.class, CameraStandIn.Analysis.class},
        instrumentedPackages = {"androidx.camera.core", "androidx.camera.lifecycle"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountVerifyTest extends AppTest {

    @Before
    public void freshCamera() {
        // The CameraStandIn fields are static and would otherwise carry one test's camera binding
        // into the next, so reset runs before each test rather than once per class.
        CameraStandIn.reset();
    }

    @Test
    public void upgradeChargesThePriceAndMakesThePremium() throws Exception {
        // After the Rp 50.000 upgrade the balance must read 100000, so this member's starting
        // balance has to cover the price.
        String token = AppTest.signIn("081298765432", "siti12345");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountUpgradeFragment);
        // The price loads asynchronously, and waiting for it keeps the submit click from landing
        // on an empty fragment.
        waitUntil("the upgrade price", () -> text(activity, "Upgrade Seharga Rp 50.000") != null);
        assertNotNull(text(activity, "Bonus Downline Rp 10.000"));
        activity.findViewById(R.id.submit).performClick();
        // The outcome shows in a sheet, so the lookup is given null rather than the activity.
        waitUntil("the success sheet", () -> text(null, "Akun berhasil di-upgrade ke Premium") != null);
        assertEquals("Premium", account(token).get("role").getAsString());
        assertEquals(100000, account(token).get("balance").getAsLong());
    }

    @Test
    public void upgradeWithoutBalanceShowsTheReason() throws Exception {
        // This member cannot cover the price, so the role must still be Member after the refusal.
        String token = AppTest.signIn("085711112222", "andi12345");
        AccountActivity activity = page(token, R.id.action_blankFragment_to_accountUpgradeFragment);
        waitUntil("the upgrade price", () -> text(activity, "Upgrade Seharga Rp 50.000") != null);
        activity.findViewById(R.id.submit).performClick();
        waitUntil("the failure sheet", () -> text(null, "Saldo tidak mencukupi") != null);
        assertEquals("Member", account(token).get("role").getAsString());
    }

    @Test
    public void verificationSendsTheFormWithThreePhotos() throws Exception {
        // CAMERA is granted first so that CameraActivity binds the camera; without it the activity
        // finishes, as cameraClosesWhenItsPermissionIsRefused shows.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("android.permission.CAMERA");
        // A new member starts with an empty verification status, so this test does not depend on
        // the state other tests leave behind.
        String token = newMember("081322220001", "verif123");
        AccountActivity activity = verifyForm(token);
        // Each call gives the card, its image view, the type label and the lens value expected: 1
        // for KTP, 0 for the selfie and the document.
        photo(activity, R.id.CardimvKTP, R.id.imvKTP, "KTP", 1);
        photo(activity, R.id.CardSelfie, R.id.imvSelfie, "Selfie", 0);
        photo(activity, R.id.CardCameraDokumen, R.id.imvDocumen, "Dokumen", 0);
        assertTrue("the luminosity analyser ran", CameraStandIn.framesAnalysed.get() > 0);
        assertEquals(2, CameraStandIn.flashMode);

        type(activity, R.id.txvNik, "3201010101010001");
        type(activity, R.id.txvIbu, "Siti Rahma");
        activity.findViewById(R.id.submit_verify).performClick();
        // An accepted form finishes the activity, so the wait is on isFinishing rather than on a
        // message.
        waitUntil("the form sent", activity::isFinishing);
        assertEquals("PENDING", account(token).get("account_verified_status").getAsString());

        // With the status PENDING, the same verify action must land on verifyDetailFragment
        // instead of the form.
        AccountActivity again = page(token, R.id.action_blankFragment_to_verifyRequestFragment);
        waitUntil("the waiting status", () -> destination(again, R.id.nav_host_fragment_content_account).getId() == R.id.verifyDetailFragment);
    }

    @Test
    public void aPhotoThatCanNotBeDecodedIsKeptAsItIs() throws Exception {
        // A JPEG with its EXIF orientation but no picture in it: the decoder gives nothing.
        java.io.File photo = new java.io.File(ApplicationProvider.getApplicationContext().getFilesDir(), "broken.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        android.media.ExifInterface exif = new android.media.ExifInterface(photo.getAbsolutePath());
        exif.setAttribute("Orientation", "6");
        exif.saveAttributes();
        // The length and the EXIF orientation are taken first so that both can be compared after
        // the compressor runs.
        byte[] before = java.nio.file.Files.readAllBytes(photo.toPath());
        // The suspend body is called directly with a null continuation, and it must hand back the
        // same File when decoding yields nothing.
        assertEquals(photo, new account.requests.PhotoCompressor(photo, null).invokeSuspend(kotlin.Unit.INSTANCE));
        assertEquals(before.length, java.nio.file.Files.readAllBytes(photo.toPath()).length);
        // The file keeps its length and its orientation "6", so it was neither rotated nor
        // rewritten.
        assertEquals("6", new android.media.ExifInterface(photo.getAbsolutePath()).getAttribute("Orientation"));
    }

    @Test
    public void verificationWithoutPhotosIsRefused() throws Exception {
        String token = newMember("081322220002", "verif123");
        AccountActivity activity = verifyForm(token);
        type(activity, R.id.txvNik, "3201010101010002");
        type(activity, R.id.txvIbu, "Siti Rahma");
        activity.findViewById(R.id.submit_verify).performClick();
        waitUntil("the failure sheet", () -> text(null, "Foto KTP wajib diunggah") != null);
        // A refused form leaves the status as the empty string it started with.
        assertEquals("", account(token).get("account_verified_status").getAsString());
    }

    @Test
    public void cameraClosesWhenItsPermissionIsRefused() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraActivity.class).putExtra("type", "KTP");
        // No CAMERA grant is made in this test, so the activity asks for the permission while it
        // is set up.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(camera).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        // The single result -1 is PERMISSION_DENIED, and it is sent back under the same request
        // code 10.
        camera.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{-1});
        assertTrue(camera.isFinishing());
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        // lensFacing is still null after the reset, so the camera never bound.
        assertEquals(null, CameraStandIn.lensFacing);
    }

    private static AccountActivity verifyForm(String token) throws Exception {
        AccountActivity activity = page(token, R.id.action_blankFragment_to_verifyRequestFragment);
        // The destination can switch before the fragment's view is inflated, so the wait covers
        // both the destination and the submit button.
        waitUntil("the verification form", () -> destination(activity, R.id.nav_host_fragment_content_account).getId() == R.id.verifyRequestFragment);
        waitUntil("the form shown", () -> activity.findViewById(R.id.submit_verify) != null);
        return activity;
    }

    /** Taps the photo card, agrees on the sheet, takes the picture in CameraActivity and hands the result back. */
    private static void photo(AccountActivity activity, int card, int image, String type, int lens) {
        // The drawable is kept by reference, and the final wait compares identity, so any new
        // drawable counts as the photo.
        Drawable before = ((ImageView) activity.findViewById(image)).getDrawable();
        activity.findViewById(card).performClick();
        waitUntil("the " + type + " sheet", () -> sheetButton() != null);
        tap(sheetButton());
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(type, request.intent.getStringExtra("type"));

        // Cleared so that the wait below passes only when this camera binds, not on the previous
        // photo's binding.
        CameraStandIn.lensFacing = null;
        // The started activity is only recorded, so the test builds CameraActivity itself from
        // that intent.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        assertEquals("Foto " + type, ((android.widget.TextView) camera.findViewById(R.id.titleText)).getText().toString());
        waitUntil("the camera bound", () -> CameraStandIn.lensFacing != null);
        assertEquals(lens, CameraStandIn.lensFacing.intValue());
        camera.findViewById(R.id.captureButton).performClick();
        waitUntil("the photo taken", camera::isFinishing);
        ShadowActivity shadowCamera = Shadows.shadowOf(camera);
        // -1 is Activity.RESULT_OK, and the filename extra must equal the type string that was
        // sent.
        assertEquals(-1, shadowCamera.getResultCode());
        assertEquals(type, shadowCamera.getResultIntent().getStringExtra("filename"));
        // receiveResult delivers the camera's result to AccountActivity as if CameraActivity had
        // returned it.
        Shadows.shadowOf(activity).receiveResult(request.intent, shadowCamera.getResultCode(), shadowCamera.getResultIntent());
        waitUntil("the " + type + " photo on its card", () -> ((ImageView) activity.findViewById(image)).getDrawable() != before);
    }

    private static android.view.View sheetButton() {
        // Earlier photos leave dialogs in the shown list, so only a showing one that holds
        // desc_verify counts; null until then lets the caller keep polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.desc_verify) != null) {
                return dialog.findViewById(R.id.btnConfirm);
            }
        }
        return null;
    }
}
