/*
 * Lets the user pick a price range with a two-thumb seek bar and shows the chosen bounds as
 * formatted labels. After inflation the bar has no range of its own until setRange is called. From
 * then on, drags go through the listener into updateValues, and setSelectedMin or setSelectedMax
 * move one thumb from code. getMin and getMax report the stored bounds only while the view is
 * visible.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class PriceRangeView extends RelativeLayout {

    @InjectView(R.id.wts_seek_bar_price_range) protected RangeSeekBar<Integer> priceSelector;
    @InjectView(R.id.wts_text_view_min_selected) protected TextView minSelectedText;
    @InjectView(R.id.wts_text_view_max_selected) protected TextView maxSelectedText;

    /**
     * Current selected bounds, written by updateValues and by the two setSelected methods.
     */
    private int minValue;
    private int maxValue;

    public PriceRangeView(Context context) {

        this(context, null);
    }

    public PriceRangeView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public PriceRangeView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PriceRangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.wts_view_price_range, this);
        ButterKnife.inject(this);
        priceSelector.setOnRangeSeekBarChangeListener(rangeListener);
        // Notifying while dragging keeps the labels live instead of updating them only on release.
        priceSelector.setNotifyWhileDragging(true);
    }

    public final void setRange(int minValue, int maxValue) {
        // The range must be set before updateValues, because formatPrice compares each price with
        // the bar's absolute maximum.
        priceSelector.setRangeValues(minValue, maxValue);
        priceSelector.setSelectedMinValue(minValue);
        priceSelector.setSelectedMaxValue(maxValue);
        updateValues(minValue, maxValue);
    }

    public int getMin() {

        int value;
        if (getVisibility() == View.VISIBLE) {
            value = minValue;
        } else {
            // Both INVISIBLE and GONE return -1 instead of the stored bound.
            value = -1;
        }

        return value;

    }

    public int getMax() {
        int value;
        if (getVisibility() == View.VISIBLE) {
            value = maxValue;
        } else {
            value = -1;
        }

        return value;
    }

    private void updateValues(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        minSelectedText.setText(formatPrice(minValue));
        maxSelectedText.setText(formatPrice(maxValue));
    }

    /**
     * Moves only the min thumb and its label; maxValue and its label keep their current values.
     */
    public void setSelectedMin(int minValue) {
        this.minValue = minValue;
        priceSelector.setSelectedMinValue(minValue);
        minSelectedText.setText(formatPrice(minValue));
    }

    public void setSelectedMax(int maxValue) {
        this.maxValue = maxValue;
        priceSelector.setSelectedMaxValue(maxValue);
        maxSelectedText.setText(formatPrice(maxValue));
    }

    private String formatPrice(int price) {

        // With a range of 0 to 200, a price of 50 loses its last character, while 200 keeps the
        // full formatted string.
        String label = getResources().getString(R.string.wts_label_price, price);
        // The last character of the label is kept only at the absolute maximum
        if (price != priceSelector.getAbsoluteMaxValue()) {
            label = label.substring(0, label.length() - 1);
        }

        return label;
    }

    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            // Both bounds are refreshed on every change, even if only one thumb moved.
            updateValues(minValue, maxValue);
        }
    };
}
