/*
 * A ListView that measures itself tall enough to show all its rows at once, so the list does not
 * scroll on its own and can sit inside a scrolling parent.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec's size bits,
        // because the top two bits hold the mode. AT_MOST with that size lets ListView measure
        // every child.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Writes the measured height back into the layout params so the parent lays the list out
        // at its full content height.
        params.height = getMeasuredHeight();
    }
}
