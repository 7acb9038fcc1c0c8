/*
 * Holds the look of a tab badge and pushes it onto a TextView: fill, text and stroke colors,
 * stroke width, and text. FileTremorEstablish applies everything at once to a
 * BottomNavigationTab's GyroVolumesContinue view. Each fluent setter stores its value and, when
 * ButQueuedCapitalize() is true, also updates the TextView from ShearSignerFootnote().get() right
 * away. Each color can come from a resource id, a color string or a plain int, and the resolve
 * methods pick among them in that order, so a setter's effect depends on which other sources of
 * the same color are already set.
 */
package com.veltania.code.qrscanner.baseui.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.veltania.qr.code.scanner.reader.R;

public class BottomTabStyle extends FarsiMetricsPresentation_2<BottomTabStyle> {
    /**
     * The int colors are the last fallback, used only when neither the resource id nor the string
     * for the same color is set; defaults are red fill, white text and white stroke.
     */
    private int fillColor = Color.RED;
    private int textColor = Color.WHITE;
    private String fillColorString;
    /**
     * Resource ids of 0 mean unset; any nonzero id outranks the string and int forms of the same
     * color.
     */
    private int fillColorRes;
    private int textColorRes;
    private CharSequence text;
    private String textColorString;
    private int strokeColorRes;
    private String strokeColorString;
    private int strokeColor = Color.WHITE;
    /**
     * Width in pixels passed to GradientDrawable.setStroke; starts at 0.
     */
    private int strokeWidth = 0;

    // Applies background, text color and text to the tab's badge view
    @Override
    void FileTremorEstablish(BottomNavigationTab tab) {
        Context context = tab.getContext();
        // createBackground builds a new GradientDrawable on every call, so each tab gets its own
        // instance.
        GradientDrawable gradientDrawable = createBackground(context);

        tab.GyroVolumesContinue.setBackgroundDrawable(gradientDrawable);
        tab.GyroVolumesContinue.setTextColor(resolveTextColor(context));
        // Unlike setText, this path sets the stored text even when it is null or empty.
        tab.GyroVolumesContinue.setText(getText());
    }

    /**
     * Returns this same instance, typed as BottomTabStyle, the type argument given to
     * FarsiMetricsPresentation_2.
     */
    @Override
    BottomTabStyle HaloDialogDropping() {
        return this;
    }

    /**
     * Like every setter here, it stores the value first and redraws only if ButQueuedCapitalize()
     * is true; otherwise the value waits for FileTremorEstablish.
     */
    public BottomTabStyle setFillColorRes(@ColorRes int fillColorRes) {
        this.fillColorRes = fillColorRes;
        applyBackground();
        return this;
    }

    /**
     * Example: after setFillColorRes(R.color.x) and then setFillColor(Color.BLUE), the badge still
     * shows R.color.x, because fillColorRes is still nonzero and is checked first.
     */
    private int resolveFillColor(Context context) {
        int fillColor;
        if (fillColorRes != 0) {
            fillColor = ContextCompat.getColor(context, fillColorRes);
        } else if (!TextUtils.isEmpty(fillColorString)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception reaches the setter or FileTremorEstablish that triggered it.
            fillColor = Color.parseColor(fillColorString);
        } else {
            fillColor = this.fillColor;
        }
        return fillColor;
    }

    public BottomTabStyle setTextColor(int textColor) {
        this.textColor = textColor;
        applyTextColor();
        return this;
    }

    public BottomTabStyle setFillColor(int fillColor) {
        this.fillColor = fillColor;
        applyBackground();
        return this;
    }

    public BottomTabStyle setFillColor(@Nullable String fillColor) {
        this.fillColorString = fillColor;
        applyBackground();
        return this;
    }

    public BottomTabStyle setText(@Nullable CharSequence text) {
        this.text = text;
        // A null or empty text leaves the view's current text in place, but the value is still
        // stored and FileTremorEstablish applies it unchanged.
        if (ButQueuedCapitalize()) {
            TextView textView = (TextView) ShearSignerFootnote().get();
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }
        return this;
    }

    private CharSequence getText() {
        return text;
    }

    public BottomTabStyle setTextColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        applyTextColor();
        return this;
    }

    public BottomTabStyle setTextColor(@Nullable String textColor) {
        this.textColorString = textColor;
        applyTextColor();
        return this;
    }

    /**
     * Same precedence as the fill color: textColorRes, then a non-empty textColorString, then
     * textColor.
     */
    private int resolveTextColor(Context context) {
        int textColor;
        if (textColorRes != 0) {
            textColor = ContextCompat.getColor(context, textColorRes);
        } else if (!TextUtils.isEmpty(textColorString)) {
            textColor = Color.parseColor(textColorString);
        } else {
            textColor = this.textColor;
        }
        return textColor;
    }

    public BottomTabStyle setStrokeColorRes(@ColorRes int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
        applyBackground();
        return this;
    }

    public BottomTabStyle setStrokeColor(@Nullable String strokeColor) {
        this.strokeColorString = strokeColor;
        applyBackground();
        return this;
    }

    private int getStrokeWidth() {
        return strokeWidth;
    }

    public BottomTabStyle setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
        return this;
    }

    public BottomTabStyle setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        applyBackground();
        return this;
    }

    /**
     * Same precedence again: strokeColorRes, then a non-empty strokeColorString, then strokeColor.
     */
    private int resolveStrokeColor(Context context) {
        int strokeColor;
        if (strokeColorRes != 0) {
            strokeColor = ContextCompat.getColor(context, strokeColorRes);
        } else if (!TextUtils.isEmpty(strokeColorString)) {
            strokeColor = Color.parseColor(strokeColorString);
        } else {
            strokeColor = this.strokeColor;
        }
        return strokeColor;
    }

    /**
     * Rebuilds the whole drawable rather than editing the current one, so any fill or stroke
     * setter refreshes fill, stroke and corner radius together.
     */
    private void applyBackground() {
        if (ButQueuedCapitalize()) {
            TextView textView = (TextView) ShearSignerFootnote().get();
            textView.setBackgroundDrawable(createBackground(textView.getContext()));
        }
    }

    private GradientDrawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius comes from R.dimen.badge_corner_radius, converted to whole pixels by
        // getDimensionPixelSize.
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.badge_corner_radius));
        gradientDrawable.setColor(resolveFillColor(context));
        gradientDrawable.setStroke(getStrokeWidth(), resolveStrokeColor(context));
        return gradientDrawable;
    }

    private void applyTextColor() {
        if (ButQueuedCapitalize()) {
            TextView textView = (TextView) ShearSignerFootnote().get();
            textView.setTextColor(resolveTextColor(textView.getContext()));
        }
    }

}
