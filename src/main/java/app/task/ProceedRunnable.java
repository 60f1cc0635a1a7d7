package app.task;

import id.lanmerio.whitelabel.view.splash.SplashScreenFragment;

import splash.SplashAssetsCoroutineKt;

/**
 * Runnable posted by the splash to start its load chain (assets, then customer service, then the
 * client).
 */
public final class ProceedRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public ProceedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner must be a SplashScreenFragment, or the cast throws ClassCastException.
        SplashAssetsCoroutineKt.loadAssets((SplashScreenFragment) this.owner);
    }
}
