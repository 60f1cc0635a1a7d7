package stubcamera;

import android.content.Context;
import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The camera a device would have, for Robolectric. CameraX stays in the app's code; these shadows
 * stand in for the hardware under it: the provider binds use cases to one camera with a flash
 * unit, an analysis use case gets one grey frame, and a picture is a plain JPEG written to the
 * file the app asked for, handed to the callback the app registered.
 * Use with {@code @Config(shadows = {CameraStandIn.Provider.class, CameraStandIn.Capture.class,
 * CameraStandIn.Analysis.class}, instrumentedPackages = {"androidx.camera.core", "androidx.camera.lifecycle"})}.
 */
public final class CameraStandIn {
    /** Lens facing of the last bind (0 front, 1 back), the flash mode of the last picture, frames analysed. */
    public static volatile Integer lensFacing;
    public static volatile int flashMode = -1;
    public static final AtomicInteger framesAnalysed = new AtomicInteger();
    public static volatile boolean torch;

    private CameraStandIn() {
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        private static ProcessCameraProvider instance;

        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            if (instance == null) {
                instance = ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
                        ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl.class, new LifecycleCameraProviderImpl()));
            }
            ProcessCameraProvider provider = instance;
            return CallbackToFutureAdapter.getFuture(completer -> completer.set(provider));
        }

        @Implementation
        protected void unbindAll() {
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            lensFacing = selector.getLensFacing();
            for (UseCase useCase : useCases) {
                if (useCase instanceof ImageAnalysis && Analysis.executor != null) {
                    ImageAnalysis.Analyzer analyzer = Analysis.analyzer;
                    Analysis.executor.execute(() -> analyzer.analyze(frame()));
                }
            }
            return camera();
        }
    }

    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class Analysis {
        static Executor executor;
        static ImageAnalysis.Analyzer analyzer;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            Analysis.executor = executor;
            Analysis.analyzer = analyzer;
        }
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Capture {
        @org.robolectric.annotation.RealObject
        private ImageCapture real;

        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
            flashMode = real.getFlashMode();
            File file = options.getFile();
            try {
                BufferedImage image = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(Color.LIGHT_GRAY);
                g.fillRect(0, 0, 1280, 960);
                g.dispose();
                ImageIO.write(image, "jpg", file);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        }
    }

    private static Camera camera() {
        CameraInfo info = proxy(CameraInfo.class, (name, args) -> name.equals("hasFlashUnit") ? Boolean.TRUE : null);
        CameraControl control = proxy(CameraControl.class, (name, args) -> {
            if (name.equals("enableTorch")) torch = (Boolean) args[0];
            return CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
        });
        return proxy(Camera.class, (name, args) -> name.equals("getCameraInfo") ? info : name.equals("getCameraControl") ? control : null);
    }

    /** A grey 64 x 48 YUV frame; closing it counts it as analysed. */
    private static ImageProxy frame() {
        ByteBuffer luma = ByteBuffer.allocate(64 * 48);
        for (int i = 0; i < luma.capacity(); i++) luma.put((byte) 128);
        ImageProxy.PlaneProxy plane = proxy(ImageProxy.PlaneProxy.class, (name, args) -> name.equals("getBuffer") ? luma : 1);
        return proxy(ImageProxy.class, (name, args) -> {
            switch (name) {
                case "getPlanes": return new ImageProxy.PlaneProxy[]{plane};
                case "getWidth": return 64;
                case "getHeight": return 48;
                case "getFormat": return 35;
                case "close": framesAnalysed.incrementAndGet(); return null;
                default: return null;
            }
        });
    }

    private interface Body {
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Body body) {
        return (T) Proxy.newProxyInstance(CameraStandIn.class.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getSimpleName();
            }
            return body.answer(method.getName(), args);
        });
    }

    /** Clears what the last test left. */
    public static void reset() {
        lensFacing = null;
        flashMode = -1;
        framesAnalysed.set(0);
        torch = false;
        Analysis.executor = null;
        Analysis.analyzer = null;
        Provider.instance = null;
    }
}
