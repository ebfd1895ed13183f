package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

import java.util.List;

/**
 * Shows the general features of an attraction in a two column table.
 */
public class GeneralInfoView extends RelativeLayout {
    @InjectView(R.id.wts_table_layout_features) protected TableLayout features;

    public GeneralInfoView(Context context) {
        this(context, null);
    }

    public GeneralInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GeneralInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Converts absolute dips value into a pixel value.
     *
     * @param dips The input dips value.
     * @param context The current {@link Context}.
     * @return A pixels value for the context resources display metrics.
     */
    private static int dipToPixels(float dips, Context context){
        Resources res = context.getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // The int cast truncates, so for example 7.5 pixels becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, displayMetrics);
    }

    /**
     * Creates one table row. Every row except the last gets a bottom margin of rowSpacing, so
     * there is no gap after the final row.
     */
    private static TableRow createRow(Context context,
                                                        int index,
                                                        int numOfItems) {
        int rowSpacing = context.getResources().getDimensionPixelSize(R.dimen.wts_attraction_general_info_row_spacing);

        TableRow row = new TableRow(context);
        // Rows hold two items, so there are ceil(numOfItems / 2) rows. For example, 5 items give
        // rows 0 to 2, and only rows 0 and 1 get the margin. The 2d keeps the division from
        // truncating before the ceil.
        if(index < ((int)Math.ceil(numOfItems / 2d)) - 1) { // i.e. not the last row
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(0, 0, 0, rowSpacing);
            row.setLayoutParams(tableRowParams);
        }
        return row;
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_general_info, this);
        ButterKnife.inject(this);
    }

    /**
     * Lays out the string resource ids two per row, left column first. The rows of an earlier call
     * are removed first, so the stored copy and the downloaded one don't show twice. An empty list
     * adds nothing.
     */
    public void setFeatures(List<Integer> featureResIds) {
        features.removeAllViews();
        TableRow row = createRow(getContext(), 0, featureResIds.size());

        int column = 0;
        int rowIndex = 0;
        for(int featureResId : featureResIds) {
            // Each column gets half the spacing on its inner side, so the gap between the two
            // columns equals the full spacing.
            int halfColumnSpacing = (int) (getContext().getResources()
                    .getDimension(R.dimen.wts_attraction_general_info_column_spacing) / 2f);

            TextView tv = (TextView) LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.wts_view_feature, row, false);
            TableRow.LayoutParams columnParams = new TableRow.LayoutParams(
                    0, android.widget.TableRow.LayoutParams.MATCH_PARENT);
            int leftSpacing = column > 0 ? halfColumnSpacing : 0;
            int rightSpacing = column > 0 ? 0 : halfColumnSpacing;
            columnParams.setMargins(leftSpacing, 0, rightSpacing, 0);
            tv.setLayoutParams(columnParams);
            tv.setGravity(Gravity.CENTER_VERTICAL);

            tv.setText(featureResId);

            row.addView(tv);

            // column alternates between 0 and 1. Wrapping back to 0 means the row is full, so it
            // is added and a row with the next index is started.
            column = (column + 1) % 2;
            if(column == 0) {
                features.addView(row);
                row = createRow(getContext(), ++rowIndex, featureResIds.size());
            }
        }

        // An odd count leaves a half-filled row that has not been added yet.
        if(column > 0) {
            features.addView(row);
        }
    }
}
