/*
 * CountDownTimer serving two screens, picked by which constructor is used. The resend form runs 60
 * s with 1 s ticks and writes the remaining seconds into a TextView. When it ends, it swaps in the
 * resend action text and a click listener. The banner form runs 3 s and ignores ticks. On finish
 * it moves the HomeFragment's ViewPager2 to the next banner and restarts itself, so it keeps
 * cycling until something else cancels it. owner and target hold different types per mode and are
 * cast back in each branch.
 */
package app.mainmenu;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import kotlin.jvm.internal.Intrinsics;
import app.home.adapter.SectionAdapter;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import app.ui.TargetClickListener;

/**
 * CountDownTimer used for the resend countdown and for the banner carousel.
 */
public final class CountdownTimerTask extends CountDownTimer {
    // FINAL VARIABLES
    public final int mode;
    public final Object owner;
    public final Object target;

    /**
     * Mode 0 is the banner carousel; the 1 set by the resend constructor takes the default
     * branches.
     */
    public static final int MODE_BANNER = 0;

    @Override
    public final void onFinish() {
        HomeFragment homeFragment;

        switch (mode) {
            case MODE_BANNER:
                homeFragment = (HomeFragment) target;

                int pos = homeFragment.bannerPosition;
                SectionAdapter adapter = homeFragment.bannerAdapter;

                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
                    throw null;
                }

                // Wrap around after the last banner
                if (pos == adapter.getItemCount()) {
                    homeFragment.bannerPosition = 0;
                }

                ViewPager2 pager = (ViewPager2) owner;
                // With no pager the position is left unchanged, so the same banner is tried again
                // next round.
                if (pager != null) {
                    // Shows the current position, then increments it for the next round. With 3
                    // banners and bannerPosition 3, the reset above makes it 0, page 0 is shown
                    // and the position becomes 1.
                    int shown = homeFragment.bannerPosition++;
                    pager.setCurrentItem(shown, true);
                }

                // Restart to keep the carousel running
                this.cancel();
                this.start();

                break;
            default:
                TextView countdown = (TextView) target;
                SignVerifyMethodFragment signVerifyMethodFragment = (SignVerifyMethodFragment) owner;

                String text = signVerifyMethodFragment.getString(R.string.sign_confirm_resend_action);
                countdown.setText(text);

                countdown.setOnClickListener(new TargetClickListener(26, signVerifyMethodFragment));
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TextView txtResendText;

        switch (mode) {
            case MODE_BANNER:
                break;
            default:
                txtResendText = (TextView) target;
                String countdownText = ((SignVerifyMethodFragment) owner).getString(R.string.sign_resend_countdown);
                Intrinsics.checkNotNullExpressionValue(countdownText, "getString(...)");

                // Keeps only the seconds within the current minute: at 45300 ms this is 45 - 0 =
                // 45, and at exactly 60000 ms it is 60 - 60 = 0.
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                long seconds =
                        timeUnit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(millisUntilFinished));
                // The resource string is used as a format pattern with the seconds as its single
                // argument.
                String text = String.format(countdownText, Arrays.copyOf(new Object[] { seconds }, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");

                txtResendText.setText(text);
                break;
        }
    }

    public CountdownTimerTask(TextView txtResendText, SignVerifyMethodFragment fragment) {
        super(60000L, 1000L);

        this.mode = 1;
        this.target = txtResendText;
        this.owner = fragment;
    }

    public CountdownTimerTask(HomeFragment homeFragment, ViewPager2 pager) {
        super(3000L, 1000L);

        this.mode = 0;
        this.target = homeFragment;
        this.owner = pager;
    }

}
