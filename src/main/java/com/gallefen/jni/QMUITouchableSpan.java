/*
 * A clickable text span that hands each click to the subclass's onSpanClick. It picks its text
 * colour and background colour by checking whether the paint's drawable state includes pressed. A
 * subclass supplies only the click action.
 */
package com.gallefen.jni;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.StateSet;
import android.view.View;

/**
 * A clickable span drawn in its normal colours, and in its pressed colours while the text view that
 * holds it is pressed.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    /**
     * Holds only the pressed state, so that state alone decides the colours.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};

    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mNormalBackgroundColor;
    private final int mPressedBackgroundColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor,
                             int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A null drawableState counts as not pressed. All states in PRESSED must be present, so
        // {pressed, enabled} matches and {enabled} does not.
        boolean pressed = ds.drawableState != null && StateSet.stateSetMatches(PRESSED, ds.drawableState);
        ds.setColor(pressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = pressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        // The underline is off in both states, so only the colours mark the span.
        ds.setUnderlineText(false);
    }
}
