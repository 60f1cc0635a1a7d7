/*
 * Shrinks a saved photo in place as a coroutine body. It reads the image size, picks a
 * power-of-two sample size, decodes a smaller bitmap, re-encodes it as JPEG over the same file and
 * then copies the original EXIF orientation back. create and invoke follow the SuspendLambda
 * pattern: each run gets a fresh instance bound to the same file, and invokeSuspend does all the
 * work without suspending. Failures to read or write EXIF are rethrown to the caller.
 */
package account.requests;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PhotoCompressor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File imageFile;

    public PhotoCompressor(File file, Continuation continuation) {
        super(2, continuation);
        this.imageFile = file;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new PhotoCompressor(this.imageFile, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoCompressor) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            File file;
            // Rethrows when the coroutine was resumed with a failure Result.
            ResultKt.throwOnFailure(obj);
            File img = this.imageFile;
            Intrinsics.checkNotNullParameter(img, "img");
            String absolutePath = img.getAbsolutePath();
            ExifInterface exifInterface = new ExifInterface(absolutePath);
            // Orientation is read before the rewrite, because the re-encoded JPEG no longer
            // carries the original EXIF tags.
            String orientation = exifInterface.getAttribute("Orientation");
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
                // loop below reads only those two values.
                options.inJustDecodeBounds = true;
                options.inSampleSize = 6;
                FileInputStream fileInputStream = new FileInputStream(img);
                BitmapFactory.decodeStream(fileInputStream, null, options);
                fileInputStream.close();
                // Largest power-of-two sample size that keeps both sides at 75px or more
                int sampleSize = 1;
                // A 4000 x 3000 photo stops at sampleSize = 32 (125 x 93), because 64 would give 46 on the
                // short side.
                while (true) {
                    int nextSize = sampleSize * 2;
                    // A photo with a side under 150px fails the first test and keeps sampleSize 1.
                    if (options.outWidth / nextSize < 75 || options.outHeight / nextSize < 75) {
                        break;
                    }
                    sampleSize = nextSize;
                }
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                FileInputStream fileInputStream2 = new FileInputStream(img);
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream2, null, decodeOptions);
                fileInputStream2.close();
                // A photo that can't be decoded ends here, before the stream below truncates it.
                Intrinsics.checkNotNull(bitmap);
                // createNewFile has no effect on a file that already exists; the FileOutputStream
                // below truncates and rewrites it.
                img.createNewFile();
                file = img;
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(img);
                    // Quality 100 keeps the JPEG loss small; the size reduction comes from
                    // sampling, for example 4000 x 3000 down to 125 x 93.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (Exception ignored) {
                }
            } catch (Exception failure) {
                file = null;
            }
            // Restore the original orientation tag on the rewritten file
            if (orientation != null) {
                ExifInterface exifInterface2 = new ExifInterface(img.getAbsolutePath());
                exifInterface2.setAttribute("Orientation", orientation);
                exifInterface2.saveAttributes();
            }
            // file only ever holds img or null, so the same File is returned whether or not the
            // rewrite succeeded.
            return file == null ? img : file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ExifInterface's IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
