/*
 * Computes the average brightness of each camera frame from its first plane and passes it to the
 * registered callbacks; the constructor registers only LuminosityLogger. analyze also records
 * frame arrival times in a short newest-first history. The ImageProxy is closed on both the
 * no-listener path and the normal path, so frames keep coming.
 */
package account.requests;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class LuminosityAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Holds Function1 callbacks that each receive the average as a Double; the constructor fills
     * it.
     */
    public final ArrayList listeners;
    /**
     * Arrival times in milliseconds, newest first; push adds at the front and old entries drop off
     * the back.
     */
    public final ArrayDeque timestamps;

    public LuminosityAnalyzer() {
        LuminosityLogger logger = LuminosityLogger.INSTANCE;
        this.timestamps = new ArrayDeque(5);
        ArrayList listenerList = new ArrayList();
        this.listeners = listenerList;
        listenerList.add(logger);
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        double average;
        ArrayList listenerList = this.listeners;
        if (listenerList.isEmpty()) {
            imageProxy.close();
            return;
        }
        ArrayDeque frameTimes = this.timestamps;
        frameTimes.push(Long.valueOf(System.currentTimeMillis()));
        // Trimming at 8 keeps at most 7 timestamps, so after 10 frames only the 7 newest remain.
        while (frameTimes.size() >= 8) {
            frameTimes.removeLast();
        }
        Long newest = (Long) frameTimes.peekFirst();
        if (newest != null) {
            newest.longValue();
        }
        Long oldest = (Long) frameTimes.peekLast();
        if (oldest != null) {
            oldest.longValue();
        }
        frameTimes.size();
        Object first = frameTimes.getFirst();
        Intrinsics.checkNotNullExpressionValue(first, "getFirst(...)");
        ((Number) first).longValue();
        ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
        ((Buffer) buffer).rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        ArrayList pixels = new ArrayList(bytes.length);
        for (byte b : bytes) {
            // Masking with 0xff turns signed bytes into 0..255, so -1 becomes 255 and the bytes
            // {0, -1} average to 127.5.
            pixels.add(Integer.valueOf(b & 0xff));
        }
        // Mean of the unsigned byte values of the first plane, NaN when it is empty
        double total = 0.0d;
        int count = 0;
        Iterator it = pixels.iterator();
        while (it.hasNext()) {
            total += (double) ((Number) it.next()).intValue();
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        average = count == 0 ? Double.NaN : total / count;
        Iterator listenerIterator = listenerList.iterator();
        while (listenerIterator.hasNext()) {
            ((Function1) listenerIterator.next()).invoke(Double.valueOf(average));
        }
        // Closing the frame lets CameraX hand the analyzer the next one.
        imageProxy.close();
    }

    public final void release() {
    }
}
