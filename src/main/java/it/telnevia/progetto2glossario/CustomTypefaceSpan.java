/*
 * A span that sets a concrete Typeface object on the paint both when text is drawn and when it is
 * measured, so the measured width and the rendered text use the same font.
 */
package it.telnevia.progetto2glossario;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    /** Applies a typeface to a Paint, tuning fake styling as necessary. */
    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as NORMAL.
        if (old == null) {
            oldStyle = Typeface.NORMAL;
        } else {
            oldStyle = old.getStyle();
        }

        // Styles the previous typeface had but the new one lacks are imitated: old BOLD_ITALIC (3)
        // with a BOLD typeface (1) gives 3 & ~1 = 2, so only the italic skew is added.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }
}
