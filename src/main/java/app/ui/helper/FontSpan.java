/*
 * Text span that measures and draws its text in the font resource fontRes, loading it through
 * ResourcesCompat each time a paint is updated. Both update methods apply the same typeface, so
 * the measured width matches the drawn glyphs.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public final class FontSpan extends MetricAffectingSpan {

    public final Context context;
    public final int fontRes;

    public FontSpan(Context context, int fontRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.fontRes = fontRes;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Typeface typeface = ResourcesCompat.getFont(this.context, this.fontRes);
        // If the font fails to load, Typeface.create with a null family and NORMAL style gives the
        // default typeface; otherwise the loaded font keeps its own style.
        textPaint.setTypeface(Typeface.create(typeface, typeface==null ? Typeface.NORMAL : typeface.getStyle()));
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        Typeface typeface = ResourcesCompat.getFont(this.context, this.fontRes);
        textPaint.setTypeface(Typeface.create(typeface, typeface==null ? Typeface.NORMAL : typeface.getStyle()));
    }
}
