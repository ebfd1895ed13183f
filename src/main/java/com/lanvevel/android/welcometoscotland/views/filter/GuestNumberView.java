/*
 * Lets the user pick a guest count from 1 to 20 with a seek bar and shows the count as a label.
 * initView inflates and binds the views, attaches the change listener, sets the range and puts the
 * count at 1. Drags reach setValue through the listener, while setSelectedValue moves the thumb
 * from code. Both paths keep value and the label in step.
 */
package com.lanvevel.android.welcometoscotland.views.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class GuestNumberView extends RelativeLayout {

    @InjectView(R.id.wts_seek_bar_num_sleeps) protected RangeSeekBar<Integer> sleepsSelector;
    @InjectView(R.id.wts_text_view_min_selected) protected TextView selectedText;

    /**
     * Last chosen count, read by getValue; it starts at 1.
     */
    private int value;

    public GuestNumberView(Context context) {

        this(context, null);
    }

    public GuestNumberView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public GuestNumberView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GuestNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {

        inflate(getContext(), R.layout.wts_view_sleeps, this);
        ButterKnife.inject(this);
        sleepsSelector.setOnRangeSeekBarChangeListener(rangeListener);
        sleepsSelector.setNotifyWhileDragging(true);
        sleepsSelector.setRangeValues(1, 20);
        // The count lives on the max thumb, as the listener reads only maxValue.
        sleepsSelector.setSelectedMaxValue(1);
        // Sets the label directly so it is filled even without a listener callback for the move
        // from code.
        setValue(1);
    }

    public int getValue() {
        return value;
    }

    private void setValue(int value) {
        this.value = value;
        selectedText.setText(formatLabel(value));
    }

    public void setSelectedValue(int value) {
        this.value = value;
        sleepsSelector.setSelectedMaxValue(value);
        selectedText.setText(formatLabel(value));
    }

    /**
     * Pluralises by count: 1 gives "1 " plus the singular string, while 0 or 3 give the number
     * plus the plural string.
     */
    private String formatLabel(int value) {

        String label;
        if (value == 1) {
            label = value + " " + getResources().getString(R.string.wts_label_sleeps_person);
        } else {
            label = value + " " + getResources().getString(R.string.wts_label_sleeps_people);
        }

        return label;
    }

    private RangeSeekBar.OnRangeSeekBarChangeListener<Integer> rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

            // Only the max value is used; the min value argument is ignored.
            setValue(maxValue);
        }
    };
}
