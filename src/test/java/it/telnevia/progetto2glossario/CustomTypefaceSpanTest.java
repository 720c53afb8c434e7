/*
 * Checks that CustomTypefaceSpan puts its own typeface on both the draw paint and the measure
 * paint. It fakes only a style the paint asked for that the typeface lacks: italic through a -0.25
 * text skew, bold through fake-bold text. RecordingPaint records the fake-bold flag so the test
 * can see the span's call.
 */
package it.telnevia.progetto2glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A span in a given typeface, faking the style it lacks. */
@RunWith(RobolectricTestRunner.class)
public class CustomTypefaceSpanTest {

    /** Remembers fake bold, which the host's paint does not keep. */
    private static class RecordingPaint extends TextPaint {
        boolean fakeBold;

        /**
         * The starting typeface carries the requested style, which the span compares with its own
         * typeface.
         */
        RecordingPaint(int style) {
            setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
        }

        @Override
        public void setFakeBoldText(boolean fakeBold) {
            this.fakeBold = fakeBold;
        }
    }

    @Test
    public void boldTypefaceOnABoldItalicPaintFakesOnlyTheItalic() {
        Typeface bold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif", bold);
        RecordingPaint drawn = new RecordingPaint(Typeface.BOLD_ITALIC);
        RecordingPaint measured = new RecordingPaint(Typeface.BOLD_ITALIC);

        span.updateDrawState(drawn);
        span.updateMeasureState(measured);

        // A bold-italic paint with a bold typeface gets no fake bold because bold is present.
        // Italic is missing, so both paints get a -0.25 skew, which keeps the measured width equal
        // to the drawn width.
        assertSame(bold, drawn.getTypeface());
        assertEquals(-0.25f, drawn.getTextSkewX(), 0f);
        assertFalse(drawn.fakeBold);
        assertSame(bold, measured.getTypeface());
        assertEquals(drawn.getTextSkewX(), measured.getTextSkewX(), 0f);
        assertFalse(measured.fakeBold);

        // The reverse case: a bold paint with an italic typeface gets fake bold and no skew.
        RecordingPaint plain = new RecordingPaint(Typeface.BOLD);
        new CustomTypefaceSpan("sans-serif", Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC))
                .updateDrawState(plain);
        assertTrue(plain.fakeBold);
        assertEquals(0f, plain.getTextSkewX(), 0f);
    }
}
