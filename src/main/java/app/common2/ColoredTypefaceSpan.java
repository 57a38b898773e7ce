package app.common2;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws the spanned text with a given Typeface (for example a font resource), which the plain
 * family-name TypefaceSpan cannot do before API 28. The colour comes from a separate span.
 */
public class ColoredTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public ColoredTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    public final void apply(Paint paint) {
        if (typeface == null) return;
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : 0;
        // Styles the typeface lacks (bold, italic) are faked on the paint.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(typeface);
    }
}
