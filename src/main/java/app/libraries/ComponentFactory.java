/*
 * Creates components for a dependency container. The `compute` method branches on `kind`, so the
 * `payload` passed to the constructor must have the type that `kind` expects. Kind 0 treats
 * `payload` as a `LibraryExtractor`, gets the `Context` from the container, derives a version
 * string from the app or device, and returns it paired with `name` as a `LibraryVersion`. Any
 * other kind treats `payload` as a `ComponentSpec` and runs its provider inside a trace section
 * labelled with `name`.
 */
package app.libraries;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.Provider;

import registrars.LibraryExtractor;

import shared.ComponentLookup;

public final class ComponentFactory implements Provider {
    /**
     * A value of 0 selects the library-version branch. Any other value delegates to a
     * `ComponentSpec`, and a `payload` of the wrong type fails its cast with `ClassCastException`.
     */
    public final int kind;
    public final Object payload;
    /**
     * Serves as the trace section label when delegating, and as the library name in the kind 0
     * branch.
     */
    public final String name;

    public ComponentFactory(int kind, Object payload, String name) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object compute(ComponentLookup componentContainer) {
        switch (kind) {
            default: {
                ComponentSpec spec = (ComponentSpec) payload;

                // The `finally` closes the section even when the provider throws, because trace
                // sections must be opened and closed in pairs on the same thread.
                try {
                    Trace.beginSection(name);
                    return spec.provider.compute(componentContainer);
                } finally {
                    Trace.endSection();
                }
            }

            case 0: {
                // Stays empty whenever a branch finds no value, so the resulting `LibraryVersion`
                // always has a non-null version.
                String runtime = "";
                Context context = (Context) componentContainer.get(Context.class);

                // The extractor's own kind chooses which fact is reported. For example, kind 23 on
                // an app whose `targetSdkVersion` is 33 gives the version "33".
                switch (((LibraryExtractor) payload).kind) {
                    case 23: {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        runtime = appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 24: {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        // `minSdkVersion` is only read on API 24 (N) or higher, and older devices
                        // report an empty string.
                        runtime = appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                String.valueOf(appInfo.minSdkVersion) :
                                "";
                        break;
                    }
                    case 25: {
                        int sdk = Build.VERSION.SDK_INT;

                        // The features are checked in order and the first match wins, so a device
                        // reporting both television and watch is labelled "tv". The automotive and
                        // embedded checks also need a minimum SDK level, and a device with none of
                        // these features leaves the string empty.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            runtime = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            runtime = "watch";
                        } else if (sdk >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature(
                                "android.hardware.type.automotive")) {
                            runtime = "auto";
                        } else if (sdk >= Build.VERSION_CODES.O &&
                                context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            runtime = "embedded";
                        }
                        break;
                    }
                    default: {
                        // Any other extractor kind reports the package that installed this app. A
                        // null installer gives an empty string, and a non-null one is passed
                        // through `safeValue` first.
                        String installerPackageName =
                                context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        runtime = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                    }
                }

                return new LibraryVersion(name, runtime);
            }
        }
    }
}
