/*
 * Adapts a single held object to many callback and factory interfaces. The object in `wrapped` is
 * chosen at construction, and `type` records which kind it is. Each method casts `wrapped` to the
 * class that method needs, so a caller may only use the methods that match how the instance was
 * built. Calling a mismatched method throws `ClassCastException`. `type` also selects behaviour in
 * `toString` and in `build(MultiModelLoaderFactory)`. A few callbacks forward to the static
 * `ProfileDiagnostics` listener, and the volatile static `instance` is shared by all callers.
 */
package app.libraries;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.model.ModelCache;

import camera.CaptureUseCase;
import androidx.camera.core.ExtendableBuilder;
import camera.Selector;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.camera2.impl.Camera2ImplConfig;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.load.model.UriLoader;

import pager.PageAccessibilityHelper;

import shared.ErrorListener;
import androidx.core.provider.FontRequest;
import shared.StateListener;

import sorting.EntryReader;

import viewsupport.Api29InsetsBuilder;
import viewsupport.Api30InsetsBuilder;
import viewsupport.BaseInsetsBuilder;
import viewsupport.ContentDetails;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.util.Log;

public class WrappedValue implements
        ErrorListener,
        StateListener,
        ExtendableBuilder,
        androidx.camera.core.impl.utils.futures.FutureCallback,
        OnApplyWindowInsetsListener,
        EntryReader,
        ContentDetails,
        androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
        AccessibilityViewCommand,
        com.bumptech.glide.load.model.ModelLoaderFactory,
        com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory,
        com.bumptech.glide.load.model.ByteArrayLoader.Converter,
        LocalUriFetcherFactory {
    /**
     * Final, and its runtime class is decided by the constructor used. The only checks before a
     * cast are `type` in `toString` and `build(registry)`.
     */
    public final Object wrapped;
    /**
     * Declared `volatile`, so a write from one thread is seen by reads from other threads.
     */
    public static volatile WrappedValue instance;

    /**
     * Not final. `toString` reads it to pick its format, and `build(registry)` reads it to pick
     * which loader to create.
     */
    public int type;

    public WrappedValue() {
        // Type 20 holds the emoji config helper that `buildFontRequest` needs. The API 28 helper
        // is chosen on P or higher.
        type = 20;
        wrapped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() : new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19();
    }

    public WrappedValue(int type) {
        this.type = type;
        // Each code gets its own container. Type 5 holds an options bundle for `getMutableConfig`,
        // `setCaptureRequestOption` and `build()`. Type 12 holds a `LinkedHashSet` for
        // `addLensFacing` and `buildSelector`. Type 24 holds a deque for the item pool, and type
        // 29 holds a `ModelCache` for the default loader. Any unlisted code gets a `HashSet`,
        // which `getUnmodifiableSet` expects.
        switch (type) {
            case 5: {
                wrapped = MutableOptionsBundle.create();
                break;
            }

            case 10: {
                wrapped = cameraquirks.CameraQuirks.instance.get(cameraquirks.CameraQuirk.class);
                break;
            }

            case 12: {
                wrapped = new LinkedHashSet<>();
                break;
            }

            case 15: {
                wrapped = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(corequirks.CoreQuirk.class);
                break;
            }

            case 19: {
                // Picks an insets builder by SDK level: R or higher gets `Api30InsetsBuilder`, Q
                // gets `Api29InsetsBuilder`, and anything older gets `BaseInsetsBuilder`.
                wrapped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Api30InsetsBuilder() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Api29InsetsBuilder() : new BaseInsetsBuilder();
                break;
            }

            case 23: {
                wrapped = new HashMap<>();
                break;
            }

            case 24: {
                wrapped = new ArrayDeque<>();
                break;
            }

            case 29: {
                wrapped = new ModelCache();
                break;
            }

            default: {
                wrapped = new HashSet<>();
            }
        }
    }

    /**
     * Nothing checks that `wrapped` suits `type`, so the caller must pair them correctly.
     */
    public WrappedValue(int type, Object wrapped) {
        this.type = type;
        this.wrapped = wrapped;
    }

    public WrappedValue(LinkedHashSet set) {
        type = 12;
        // Copies the argument, so later changes to the caller's set do not affect this instance.
        wrapped = new LinkedHashSet<>(set);
    }

    public WrappedValue(WindowInsetsCompat window) {
        type = 19;
        wrapped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Api30InsetsBuilder(window) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new Api29InsetsBuilder(window) : new BaseInsetsBuilder(window);
    }

    public WrappedValue(ContentInfo contentInfo) {
        type = 18;
        // A null `contentInfo` throws `NullPointerException` here rather than in later getters.
        this.wrapped = Objects.requireNonNull(contentInfo);
    }


    /**
     * On API 33 or higher, reads the camera's available dynamic range profiles and wraps them as
     * type 8. If the profiles are null, or the API level is lower, it returns the shared standard
     * defaults instead, so the result is never null.
     */
    public static WrappedValue fromCharacteristics(CameraCharacteristicsCompat cameraCharacteristics) {
        WrappedValue rangesCompat = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles profiles = cameraCharacteristics.get(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);

            if (profiles != null) {
                androidx.core.util.Preconditions.checkArgument(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                rangesCompat = new WrappedValue(
                        8,
                        new dynamicrange.ProfilesWrapper(profiles));
            }
        }

        return rangesCompat != null ? rangesCompat : dynamicrange.DynamicRangeDefaults.standard;
    }

    /**
     * Only valid on an instance from the no-argument constructor. It turns each signing signature
     * of the provider package into bytes, places them in one list, and gives that as the single
     * certificate set for a fixed font query. `NameNotFoundException` can come from the signature
     * lookup.
     */
    public final FontRequest buildFontRequest(ProviderInfo providerInfo, PackageManager packageManager)
            throws PackageManager.NameNotFoundException {
        String providerAuthority = providerInfo.authority;
        String providerPackage = providerInfo.packageName;
        Signature[] signatures = ((DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper) wrapped).getSigningSignatures(packageManager, providerPackage);
        List<byte[]> signaturesByteArray = new ArrayList<>();
        for (Signature signature : signatures) {
            signaturesByteArray.add(signature.toByteArray());
        }
        List<List<byte[]>> signatureCerts = Collections.singletonList(signaturesByteArray);

        return new FontRequest(providerAuthority, providerPackage, "emojicompat-emoji-font", signatureCerts);
    }

    /**
     * Creates the read-only view while holding the set's lock. The view reflects later additions
     * to the set, which `LibraryVersionSet.describe` relies on.
     */
    public final Set getUnmodifiableSet() {
        Set requestLibraries;
        synchronized ((Set) wrapped) {
            requestLibraries = Collections.unmodifiableSet((Set) wrapped);
        }
        return requestLibraries;
    }

    @Override
    public final void onResultReceived(int resultCode, Object data) {
        // Notifies the shared diagnostics listener first, then stores the result code on the
        // receiver held in `wrapped`.
        profiling.ProfileDiagnostics.listener.onResultReceived(resultCode, data);
        ((ProfileInstallReceiver) wrapped).setResultCode(resultCode);
    }

    @Override
    public final MutableConfig getMutableConfig() {
        return (MutableConfig) wrapped;
    }

    public final void flushPending() {
        // The `AtomicReference` is also used as the lock, so taking and comparing the pending
        // value happen as one step.
        AtomicReference<Integer> pendingRotationMetadata = ((CaptureUseCase) wrapped).pendingRotation;

        synchronized (pendingRotationMetadata) {
            Integer pending = pendingRotationMetadata.getAndSet(null /* newValue */);
            // Applies the rotation only if a value was pending and it differs from the current
            // one. For example, pending 90 with current 0 applies it, pending 0 with current 0
            // does nothing, and the pending slot is cleared in every case.
            if (pending != null && pending != ((CaptureUseCase) wrapped).getRotation()) {
                ((CaptureUseCase) wrapped).applyRotation();
            }
        }
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) wrapped).getClip();
    }

    public final void addLensFacing(int lensFacing) {
        // Rejects the unknown lens facing with `IllegalArgumentException`. The `LinkedHashSet`
        // keeps filters in insertion order.
        androidx.core.util.Preconditions.checkArgument(lensFacing != androidx.camera.core.CameraSelector.LENS_FACING_UNKNOWN, "The specified lens facing is invalid.");
        ((LinkedHashSet) wrapped).add(new LensFacingCameraFilter(lensFacing));
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;

        // The target index comes from the view passed in, while the scroll is applied to the
        // helper's pager. For example, current item 2 scrolls smoothly to 3.
        int currentItem = viewPager.getCurrentItem() + 1;
        ViewPager2 viewPager2 = ((PageAccessibilityHelper) wrapped).viewPager;

        if (viewPager2.isUserInputEnabled()) {
            // Move the pager to the next item
            viewPager2.setCurrentItem(currentItem, true);
        }

        // Reports the command as handled even when user input is disabled and no scroll happened.
        return true;
    }

    public final Selector buildSelector() {
        Selector selector = new Selector();
        // Shares this set rather than copying it, so filters added afterwards through
        // `addLensFacing` are also seen by the selector.
        selector.filters = (LinkedHashSet) wrapped;
        return selector;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) wrapped;
    }

    @Override
    public final String toString() {
        // Only type 18 (`ContentInfo`) has a custom string. Every other type uses the default
        // `Object` form.
        switch (type) {
            case 18: {
                return "ContentInfoCompat{" + ((ContentInfo) wrapped) + "}";
            }

            default: {
                return super.toString();
            }
        }
    }

    @Override
    public final StreamAssetPathFetcher buildFetcher(AssetManager assetManager, String path) {
        // Used by the type 25 asset loader, which passes this instance in as its fetcher factory.
        return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public final void onDiagnosticReceived(int code, Object data) {
        profiling.ProfileDiagnostics.listener.onDiagnosticReceived(code, data);
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public final void onFailure(Throwable error) {
        // After logging, closes whatever is held in `wrapped` without letting a failure to close
        // propagate.
        Log.e("ProcessingCaptureSession", "open session failed ", error);
        Closeables.closeQuietly(wrapped);
    }

    @Override
    public final com.bumptech.glide.load.model.ModelLoader build(MultiModelLoaderFactory registry) {
        // Type 25 loads from assets with this as the fetcher factory. Type 27 maps resources
        // through the registry's Uri-to-AssetFileDescriptor loader. Type 28 uses this for URI
        // fetchers. Any other type expects wrapped to be a ModelCache.
        switch (type) {
            case 25: {
                return new com.bumptech.glide.load.model.AssetUriLoader((AssetManager) wrapped, this);
            }

            case 27: {
                return new ResourceLoader((Resources) wrapped, registry.build(Uri.class, AssetFileDescriptor.class));
            }

            case 28: {
                return new UriLoader(this);
            }

            default: {
                return new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader((ModelCache) wrapped);
            }
        }
    }

    /** Nothing to release when Glide drops this factory. */
    @Override
    public final void teardown() {
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) wrapped).getFlags();
    }

    @Override
    public final boolean isSelected(Object entry) {
        return ((entries.Entry) entry).selected;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat window) {
        boolean isDrawn = true;
        layout.InsetsCoordinator coordinatorLayout = (layout.InsetsCoordinator) wrapped;
        // Does work only when the insets differ from the last ones stored. Equal insets skip the
        // update, the child dispatch and the relayout.
        if (!androidx.core.util.ObjectsCompat.equals(coordinatorLayout.mLastInsets, window)) {
            coordinatorLayout.mLastInsets = window;
            // A top inset such as 24 turns on the status bar background and clears `willNotDraw`.
            // With no top inset, the view skips drawing only if it has no background either.
            boolean hasInsets = window.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = hasInsets;
            if (hasInsets || coordinatorLayout.getBackground() != null) {
                isDrawn = false;
            }
            coordinatorLayout.setWillNotDraw(isDrawn);

            WindowInsetsCompat windowInsetsCompatInner = window;
            if (!windowInsetsCompatInner.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                // Offers the insets to each child that fits system windows and has a behaviour, in
                // child order. Each behaviour receives the previous one's result, and the loop
                // stops at the first behaviour that consumes them.
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(child)
                            && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null
                            && (windowInsetsCompatInner = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, child, windowInsetsCompatInner)).isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }

        // Returns the original insets, not the result the behaviours produced.
        return window;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    public final WindowInsetsCompat getWindowInsets() {
        return ((BaseInsetsBuilder) wrapped).build();
    }

    @Override
    public final Object convert(byte[] bytes) {
        // Pairs with `getDataClass`: the byte array is served as an `InputStream`.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final int getSortValue(Object entry) {
        return ((entries.Entry) entry).sortValue;
    }

    public final Camera2ImplConfig build() {
        return new Camera2ImplConfig(OptionsBundle.from((MutableConfig) wrapped));
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) wrapped).getSource();
    }

    public final pool.PoolItem obtainPoolItem() {
        pool.PoolItem item;
        synchronized ((Queue<pool.PoolItem>) wrapped) {
            // Polling under the queue's lock lets several threads share the pool. An empty pool
            // gives null, and a fresh item is made below.
            item = ((Queue<pool.PoolItem>) wrapped).poll();
        }

        if (item == null) {
            item = new pool.PoolItem();
        }

        return item;
    }

    public final void recycle(pool.PoolItem item) {
        synchronized ((Queue<pool.PoolItem>) wrapped) {
            // Keeps at most 10 items. When the pool already holds 10, the recycled item is simply
            // not stored.
            if (((Queue<pool.PoolItem>) wrapped).size() < 10) {
                ((Queue<pool.PoolItem>) wrapped).offer(item);
            }
        }
    }

    @Override
    public final com.bumptech.glide.load.data.StreamLocalUriFetcher build(Uri uri) {
        // Acts as the fetcher factory for the type 28 `UriLoader`, and needs `wrapped` to be a
        // `ContentResolver`.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) wrapped, uri);
    }

    public final void setCaptureRequestOption(CaptureRequest.Key key, Object value) {
        // Turns the platform key into a config option so it can be stored in the options bundle,
        // which `build()` later turns into a `Camera2ImplConfig`.
        Config.Option option = Camera2ImplConfig.createCaptureRequestOption(key);
        ((MutableConfig) wrapped).insertOption(option, value);
    }
}
