package com.autotv;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for an auto-fit TextView (package com.autotv, with the API of the AutofitTextView
 * library), written from this app's calls.
 * <p>
 * The text size set in the layout or by setTextSize is the largest size; when the text is wider
 * than the view, it is drawn smaller, down to a minimum of 8sp, so that it fits on one line.
 */
public class AutofitTextView extends TextView {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8f;
    private static final float DEFAULT_PRECISION = 0.5f;

    private float maxTextSize;
    private float minTextSize;
    private float precision = DEFAULT_PRECISION;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    /**
     * How close, in pixels, the fitted size comes to the largest size that fits.
     */
    public float getPrecision() {
        return precision;
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit();
        }
    }

    private void refit() {
        if (maxTextSize <= 0) {
            // Still inside TextView's constructor.
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        float size = maxTextSize;
        if (width > 0 && text != null && text.length() > 0) {
            TextPaint paint = new TextPaint(getPaint());
            paint.setTextSize(size);
            if (paint.measureText(text, 0, text.length()) > width) {
                // Binary search for the largest size that fits, between the minimum and the maximum.
                float lo = Math.min(minTextSize, maxTextSize);
                float hi = maxTextSize;
                while (hi - lo > precision) {
                    float mid = (lo + hi) / 2;
                    paint.setTextSize(mid);
                    if (paint.measureText(text, 0, text.length()) > width) {
                        hi = mid;
                    } else {
                        lo = mid;
                    }
                }
                size = lo;
            }
        }
        // A largest size set below the minimum (setTextSize with a small value) is drawn at the minimum.
        size = Math.max(size, minTextSize);
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
