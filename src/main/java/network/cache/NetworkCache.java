/*
 * Serves as one multi-purpose callback object: the kind code set by a constructor picks the role,
 * and target holds the single object that role works on. Each method casts target to the type it
 * needs. The network-cache role writes downloaded streams to files named by cacheKey, inside a
 * directory created on demand. The font roles score candidate fonts by how close their weight and
 * italic flag are, then load the winner through temporary files. The other methods forward menu,
 * future, camera surface, pager accessibility and Glide loader callbacks to the target, and
 * onFailure, onSuccess and build switch on kind.
 */
package network.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import graphics.InfoStyleExtractor;
import actionbar.ToolbarBarController;

import storage.NetworkCacheDirProvider;

import androidx.core.util.Preconditions;

import composition.CompositeModel;
import composition.ModelSource;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.core.impl.Quirks;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.camera.core.SurfaceOutput;

import factory.InstanceFactory;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import fonts.FontSource;

import futures.ChainedFuture;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import graphics.StyleExtractor;
import graphics.TypefaceHelper;

import keys.KeySource;

import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import nodes.NodeHolder;

import pager.PageAccessibilityHelper;

import pool.PooledEntry;

import processing.DefaultProcessor;
import processing.ProcessorInternal;
import processing.DispatchRunnable;

import androidx.core.provider.FontsContractCompat.FontInfo;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import quirks.OutputQuirk;
import quirks.QuirkEntry;

import session.CaptureSessionHandle;
import session.ComponentPair;
import session.SessionRepository;

import storage.CacheDirProvider;

import graphics.EntryStyleExtractor;

import textview.TextViewWrapper;

import widget.ActionMenuHost;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkCache implements MenuBuilder.Callback, MenuPresenter.Callback, FutureCallback, CallbackToFutureAdapter.Resolver, AccessibilityViewCommand, InstanceFactory, ModelLoaderFactory, AssetFetcherFactory, LocalUriFetcherFactory {
    /**
     * Role code fixed at construction; onFailure, onSuccess and build switch on it, for example 5
     * for capture-session handling and 23 or 26 for the Glide loaders.
     */
    public final int kind;
    /**
     * The one object the current role acts on; its runtime type must match the cast each method
     * makes, or a ClassCastException is thrown.
     */
    public final Object target;

    public NetworkCache() {
        this.kind = 25;
        this.target = new NetworkCacheDirProvider(this);
    }

    /**
     * Copies the stream, 1024 bytes at a time, into the cache directory under the temporary-name
     * key and returns that file. On success the output is flushed and closed, then the input is
     * closed. On any failure the output is closed and then the input, before the exception is
     * rethrown.
     */
    public final File writeToCache(String url, InputStream inputStream, CacheFileType cacheFileType) throws IOException {
        // With temp set, the name ends in .temp plus the type's extension, for example .temp.json.
        String cacheKey = cacheKey(url, cacheFileType, true);
        File networkCacheDir = getNetworkCacheDir();
        File file = new File(networkCacheDir, cacheKey);
        try {
            FileOutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // Only -1 ends the loop; every other count is written exactly as read, so
                    // short reads are handled.
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
                output.close();
                inputStream.close();
                return file;
            } catch (Throwable throwable) {
                output.close();
                throw throwable;
            }
        } catch (Throwable throwable) {
            inputStream.close();
            throw throwable;
        }
    }

    public final File getNetworkCacheDir() {
        // The directory lottie_network_cache sits under the cache dir of the target's context, so
        // target must be a CacheDirProvider here.
        File file = new File(((CacheDirProvider) this.target).context.getCacheDir(), "lottie_network_cache");
        // A plain file with that name is deleted first, so that mkdirs can create the directory in
        // its place.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds the cache file name; keys too long for the name limit are replaced by their MD5 hex digest.
     */
    public static String cacheKey(String url, CacheFileType cacheFileType, boolean temp) {
        String extension = cacheFileType.toString();
        if (temp) {
            extension = ".temp" + extension;
        }
        String sanitized = url.replaceAll("\\W+", "");
        // With .temp.json (10 characters) the sanitized part may have at most 232 characters;
        // adding the 13-character lottie_cache_ prefix keeps the whole name at no more than 255.
        int maxLength = 242 - extension.length();
        if (sanitized.length() > maxLength) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, and the MD5 digest is always 16
                // bytes.
                byte[] digest = messageDigest.digest(sanitized.getBytes());
                StringBuilder hex = new StringBuilder();
                for (byte value : digest) {
                    // Each digest byte becomes two lowercase hex digits, giving a 32-character
                    // name part; %02x prints a Byte unsigned, so -1 becomes ff.
                    hex.append(String.format("%02x", Byte.valueOf(value)));
                }
                sanitized = hex.toString();
            } catch (NoSuchAlgorithmException ignored) {
                // If MD5 is unavailable, the key is instead truncated to maxLength characters.
                sanitized = sanitized.substring(0, maxLength);
            }
        }
        return "lottie_cache_" + sanitized + extension;
    }

    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        // Only URLs shaped like data:image/png;base64,<payload> are accepted, and every other
        // shape throws IllegalArgumentException.
        if (dataUrl.startsWith("data:image")) {
            // 44 is the character code of ',', and only the first comma separates the header from
            // the payload.
            int comma = dataUrl.indexOf(44);
            if (comma == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            }
            if (dataUrl.substring(0, comma).endsWith(";base64")) {
                // The payload after the comma is decoded with Base64 DEFAULT flags, and the
                // decoded bytes are returned as a stream.
                return new ByteArrayInputStream(Base64.decode(dataUrl.substring(comma + 1), 0));
            }
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        throw new IllegalArgumentException("Not a valid image data URL.");
    }

    /**
     * Picks the candidate whose weight and italic flag are closest to the requested style.
     */
    public static Object findBestMatch(Object[] candidates, int style, StyleExtractor extractor) {
        // Style bit 1 asks for bold (weight 700, otherwise 400) and bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // The weight distance counts double and an italic mismatch adds only 1, so weight
            // dominates: for bold italic, a 700 upright scores 1 and a 600 italic scores 200.
            int score = Math.abs(extractor.getWeight(candidate) - targetWeight) * 2 + (extractor.isItalic(candidate) == italic ? 0 : 1);
            // The strict comparison keeps the earlier candidate on ties, and an empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Target must be a ChainedFuture; its completer can be attached only once, and a second
        // call fails checkState with an IllegalStateException.
        ChainedFuture future = (ChainedFuture) this.target;
        Preconditions.checkState(future.completer == null, "The result can only set once!");
        future.completer = completer;
        // The returned string describes the future for the adapter.
        return "FutureChain[" + future + "]";
    }

    @Override
    public final com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher build(Uri uri) {
        // Target must be the ContentResolver through which the fetcher opens the URI.
        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        ToolbarBarController controller = (ToolbarBarController) this.target;
        // While the overflow menu shows, the window callback is told the panel closed; otherwise
        // the menu is reported opened only if onPreparePanel for panel 0 agrees.
        if (controller.decorToolbar.isOverflowMenuShowing()) {
            controller.windowCallback.onPanelClosed(108, menu);
        } else if (controller.windowCallback.onPreparePanel(0, null, menu)) {
            controller.windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        switch (this.kind) {
            // For kind 5 the target session is finished first, then the earlier ones, and finally
            // it is removed from the repository's pending set while the repository lock is held.
            case 5: {
                ((CaptureSessionHandle) this.target).finishClose();
                CaptureSessionHandle session = (CaptureSessionHandle) this.target;
                SessionRepository repository = session.repository;
                // Sessions created before this one are finished as well.
                for (CaptureSessionHandle other : (ArrayList<CaptureSessionHandle>) repository.snapshot()) {
                    // If the session is not in the snapshot, the loop never breaks, so every
                    // listed session is finished.
                    if (other == session) {
                        break;
                    }
                    other.finishClose();
                }
                synchronized (repository.lock) {
                    ((Set) repository.pendingSessions).remove(session);
                    return;
                }
            }
            // Any other kind only logs the failure together with its throwable.
            default:
                Log.e("SurfaceProcessorNode", "Downstream node failed to provide Surface.", throwable);
                return;
        }
    }

    @Override
    public final Object create() {
        // Target is a pair whose first and second values become the model source and key source of
        // a new CompositeModel on each call.
        ComponentPair pair = (ComponentPair) this.target;
        return new CompositeModel((ModelSource) pair.first, (KeySource) pair.second);
    }

    /**
     * Picks the closest file entry for the style, loads it through TypefaceHelper and caches it
     * under a resource key. It then reads Typeface's private native_instance field by reflection
     * and, when that is nonzero, maps the handle to the family entry in the target
     * ConcurrentHashMap.
     */
    public Typeface createFromFamilyEntry(Context context, FontFamilyFilesResourceEntry familyEntry, Resources resources, int style) {
        EntryStyleExtractor extractor = new EntryStyleExtractor(17, this);
        FontFileResourceEntry best = (FontFileResourceEntry) findBestMatch(familyEntry.getEntries(), style, extractor);
        // findBestMatch returns null only when the family has no entries.
        if (best == null) {
            return null;
        }
        int resourceId = best.getResourceId();
        String fileName = best.getFileName();
        Typeface typeface = TypefaceHelper.impl.createFromResourceFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            String key = TypefaceHelper.createResourceKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
        }
        long nativeInstance;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // A zero handle, from a null typeface or a failed reflection, is never stored.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) this.target).put(nativeInstance, familyEntry);
        }
        return typeface;
    }

    public Typeface createFromFontResults(Context context, FontInfo[] results, int style) {
        int length = results.length;
        InputStream stream = null;
        // An empty result array gives null before any stream is opened.
        if (length < 1) {
            return null;
        }
        FontInfo best = findBestResult(style, results);
        try {
            // The best-scoring font is opened through the content resolver and loaded via a temp
            // file. An IOException gives null, and the finally block closes the stream quietly on
            // every path.
            stream = context.getContentResolver().openInputStream(best.getUri());
            return createFromStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(stream);
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, passing false for closeAllMenus, before the
        // host's presenter callback, if one is set, gets the original arguments.
        if (menu instanceof SubMenuBuilder) {
            menu.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((ActionMenuHost) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // The stream is first copied to a temp file and the typeface is loaded from that path. The
        // result is null when no temp file is available, the copy fails, or createFromFile throws
        // a RuntimeException.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every path, including after a successful load.
            file.delete();
        }
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 viewPager = (ViewPager2) view;
        PageAccessibilityHelper helper = (PageAccessibilityHelper) this.target;
        // The index comes from the view passed in, while the move is applied to the helper's own
        // pager, smoothly and only when user input is enabled. On page 0 the requested item is -1,
        // and true is returned either way.
        int previousItem = viewPager.getCurrentItem() - 1;
        ViewPager2 pager = helper.viewPager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            // Kind 5 ignores successful results.
            case 5:
                return;
            default: {
                // For other kinds the result must be a non-null SurfaceOutput. If the target's
                // processor is already released, the output is closed at once.
                SurfaceOutput output = (SurfaceOutput) result;
                Objects.requireNonNull(output);
                DefaultProcessor processor = (DefaultProcessor) (ProcessorInternal) ((NodeHolder) this.target).processor;
                if (processor.released.get()) {
                    output.close();
                } else {
                    // Otherwise runSafely receives a dispatch runnable for the output and a
                    // SurfaceOutputCloser for the same output.
                    processor.runSafely(new DispatchRunnable(processor, 25, output), new SurfaceOutputCloser(15, output));
                }
                return;
            }
        }
    }

    public Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String path, int style) {
        // Same temp-file route as createFromStream, but the raw resource resourceId is copied. The
        // result is null on a missing temp file, a failed copy or a RuntimeException, and the temp
        // file is deleted on every path.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        ActionMenuHost host = (ActionMenuHost) this.target;
        // A request for the host's own menu returns false and changes nothing.
        if (subMenu == host.menu) {
            return false;
        }
        // subMenu must be a SubMenuBuilder; its item id is remembered, and the presenter callback
        // decides the result, or false when no callback is set.
        host.openSubMenuId = ((SubMenuBuilder) subMenu).getItem().getItemId();
        MenuPresenter.Callback callback = host.callback;
        return callback != null ? callback.onOpenSubMenu(subMenu) : false;
    }

    public FontInfo findBestResult(int style, FontInfo[] results) {
        // Same scoring rules as findBestMatch, so ties keep the earlier result; callers check
        // first that the array is not empty.
        return (FontInfo) findBestMatch(results, style, new InfoStyleExtractor(14, this));
    }

    /**
     * Reads a short at the given offset, or -1 when fewer than two bytes remain past it.
     */
    public final short readShort(int offset) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // The bound uses remaining(), which is limit minus position, while getShort reads at
        // absolute index offset. With position 0, as after the byte[] constructor, and limit 10,
        // offset 8 reads bytes 8 and 9 big-endian, while offset 9 gives -1.
        return buffer.remaining() - offset >= 2 ? buffer.getShort(offset) : (short) -1;
    }

    /**
     * Synchronized on this instance so that concurrent releases do not interleave on the target
     * queue.
     */
    public final synchronized void release(PooledEntry entry) {
        // Key and value are cleared before reuse so that a pooled entry holds no references while
        // it waits in the queue.
        entry.key = null;
        entry.value = null;
        ((Queue) this.target).offer(entry);
    }

    @Override
    public final FileDescriptorAssetPathFetcher buildFetcher(AssetManager assetManager, String path) {
        return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 23 builds an AssetUriLoader over the target AssetManager, with this as its fetcher
        // factory. Kind 26 builds a ResourceLoader that maps resource ids through the registry's
        // Uri-to-InputStream loader. Any other kind builds a UriLoader using this as its factory.
        switch (this.kind) {
            case 23:
                return new AssetUriLoader((AssetManager) this.target, this);
            case 26:
                return new ResourceLoader((Resources) this.target, registry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    /** Nothing to release when Glide drops this factory. */
    @Override
    public final void teardown() {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Item selection is not handled here, and false lets it fall through to other handlers.
        return false;
    }

    public NetworkCache(int kind) {
        this.kind = kind;
        // Kind 13 gets an empty ConcurrentHashMap, the type createFromFamilyEntry casts target to.
        // Kind 29 gets an empty ArrayDeque, the queue type that release offers to. Any other kind
        // gets the device's OutputQuirk lookup.
        if (kind != 13) {
            if (kind != 29) {
                this.target = DeviceQuirks.get(OutputQuirk.class);
                return;
            }
            this.target = new ArrayDeque<>(0);
            return;
        }
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * General form: the caller supplies target and must choose a kind whose methods cast target to
     * that same type.
     */
    public NetworkCache(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public NetworkCache(ViewGroup group) {
        this.kind = 18;
        this.target = group.getOverlay();
    }

    public NetworkCache(TextView view) {
        this.kind = 16;
        // kind is already set, but a null TextView fails here with this message before any wrapper
        // is built.
        Preconditions.checkNotNull(view, "textView cannot be null");
        this.target = new TextViewWrapper(view);
    }

    public NetworkCache(FontSource source) {
        this.kind = 12;
        this.target = source;
    }

    public NetworkCache(Quirks quirks) {
        this.kind = 6;
        QuirkEntry entry = (QuirkEntry) quirks.get(QuirkEntry.class);
        // Target is the value of the QuirkEntry quirk, or null when that quirk is absent.
        this.target = entry == null ? null : entry.value;
    }

    public NetworkCache(byte[] bytes, int limit) {
        this.kind = 28;
        // Wraps bytes big-endian with the limit applied, which readShort relies on; a limit
        // outside 0 to bytes.length makes Buffer.limit throw IllegalArgumentException.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }
}
