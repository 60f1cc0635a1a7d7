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

/**
 * Computes the mean luminosity of each analysis frame and passes it to every listener;
 * LuminosityLogger is the only listener registered.
 */
public final class LuminosityAnalyzer implements ImageAnalysis.Analyzer {
    public final ArrayList listeners;
    public final ArrayDeque timestamps;

    public LuminosityAnalyzer() {
        LuminosityLogger logger = LuminosityLogger.INSTANCE;
        this.timestamps = new ArrayDeque(5);
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        arrayList.add(logger);
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        double average;
        ArrayList arrayList = this.listeners;
        // Frames are always closed, even with no listeners, because an unclosed ImageProxy stops
        // further frames from arriving.
        if (arrayList.isEmpty()) {
            imageProxy.close();
            return;
        }
        ArrayDeque arrayDeque = this.timestamps;
        arrayDeque.push(Long.valueOf(System.currentTimeMillis()));
        // Keeps at most 7 recent frame timestamps, newest first; the reads below compute nothing
        // with them.
        while (arrayDeque.size() >= 8) {
            arrayDeque.removeLast();
        }
        Long l = (Long) arrayDeque.peekFirst();
        if (l != null) {
            l.longValue();
        }
        Long l2 = (Long) arrayDeque.peekLast();
        if (l2 != null) {
            l2.longValue();
        }
        arrayDeque.size();
        Object first = arrayDeque.getFirst();
        Intrinsics.checkNotNullExpressionValue(first, "getFirst(...)");
        ((Number) first).longValue();
        ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
        // Only plane 0 is read, which is the luminance plane for YUV frames.
        ByteBuffer buffer = planes[0].getBuffer();
        Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
        ((Buffer) buffer).rewind();
        byte[] bArr = new byte[buffer.remaining()];
        buffer.get(bArr);
        ArrayList arrayList2 = new ArrayList(bArr.length);
        for (byte b : bArr) {
            arrayList2.add(Integer.valueOf(b & 0xff));
        }
        // Mean of the unsigned byte values of the first plane, NaN when it is empty
        double total = 0.0d;
        int count = 0;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            total += (double) ((Number) it.next()).intValue();
            // Guards against the int count wrapping to a negative value on very large buffers.
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        average = count == 0 ? Double.NaN : total / count;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ((Function1) it2.next()).invoke(Double.valueOf(average));
        }
        imageProxy.close();
    }

    public final void release() {
    }
}
