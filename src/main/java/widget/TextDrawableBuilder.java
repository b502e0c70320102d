/*
 * Collects text colour, typeface, boldness, case and size through chained setters; buildRound then
 * makes a drawable that paints an oval filling its bounds in the given colour, with the given text
 * centred in it. The paint colours, typeface and case are fixed when buildRound runs. fontSize,
 * however, is read at every draw, so a later fontSize call on the same builder also changes
 * drawables it has already built. rect and endConfig change nothing and only keep the chain going.
 */
package widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * Builds a round drawable of one colour with a letter in its middle, such as a person's avatar.
 */
public class TextDrawableBuilder {
    public int textColor = Color.WHITE;
    public Typeface font = Typeface.DEFAULT;
    /**
     * A negative size means the text is sized from the bounds at draw time.
     */
    public int fontSize = -1;
    public boolean bold;
    public boolean upperCase;

    public static TextDrawableBuilder builder() {
        return new TextDrawableBuilder();
    }

    public TextDrawableBuilder rect() {
        return this;
    }

    public TextDrawableBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public TextDrawableBuilder font(Typeface font) {
        this.font = font;
        return this;
    }

    public TextDrawableBuilder fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextDrawableBuilder bold() {
        this.bold = true;
        return this;
    }

    public TextDrawableBuilder toUpperCase() {
        this.upperCase = true;
        return this;
    }

    public TextDrawableBuilder endConfig() {
        return this;
    }

    public Drawable buildRound(String text, int color) {
        // The whole string is drawn, not only its first character; Locale.ROOT keeps upper-casing
        // independent of the device language.
        final String letter = upperCase ? text.toUpperCase(Locale.ROOT) : text;
        final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create(font, bold ? Typeface.BOLD : Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                canvas.drawOval(bounds.left, bounds.top, bounds.right, bounds.bottom, fill);
                // With fontSize -1 and bounds of 96 by 64 pixels, the size is half the smaller
                // side, so 32.
                textPaint.setTextSize(fontSize < 0 ? Math.min(bounds.width(), bounds.height()) / 2f : fontSize);
                // ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline down to centre the glyphs vertically: with ascent -24 and descent 6,
                // the baseline sits 9 pixels below the centre.
                canvas.drawText(letter, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }

            @Override
            public void setAlpha(int alpha) {
                fill.setAlpha(alpha);
                textPaint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                // Only the circle takes the filter; the text keeps its colour.
                fill.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Translucent because the corners outside the oval stay transparent.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
