/*
 * A list header holding a near-location line and a bar with sort and filter buttons. setListeners
 * must run after construction to refresh the location text, store the callbacks, reset the sort
 * state and decide which buttons look active; the injected click handlers then consult those
 * callbacks. sortSelected tracks whether the sort options are showing, and both each sort tap and
 * toggleSortState flip it.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;

public class EntityListHeaderView extends LinearLayout
{
    /**
     * True while the sort options count as open; it decides whether the next sort tap shows or
     * hides them.
     */
    private boolean sortSelected;
    private SortListener sortListener;
    private FilterListener filterListener;

    @InjectView(R.id.wts_view_near_location)
    protected NearLocationView nearLocationView;
    @InjectView(R.id.wts_button_layout)
    protected View buttonLayout;
    @InjectView(R.id.wts_button_sort)
    protected Button sortButton;
    @InjectView(R.id.wts_button_filter)
    protected Button filterButton;

    public EntityListHeaderView(final Context context)
    {
        this(context, null);
    }

    public EntityListHeaderView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public EntityListHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EntityListHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView()
    {
        inflate(getContext(), R.layout.wts_view_entity_list_header, this);
        ButterKnife.inject(this);
    }

    public final void setListeners(final SortListener sortListener, final FilterListener filterListener)
    {
        nearLocationView.updateLocationText();
        this.sortListener = sortListener;
        this.filterListener = filterListener;

        // Resetting to false means the next sort tap calls showSortOptions.
        sortSelected = false;

        // With neither listener the whole button bar is hidden. With only one, the other button is
        // greyed: a null filterListener, for example, leaves sort white and filter grey.
        if (sortListener != null || filterListener != null)
        {
            // Both buttons start white again, then the one that has no listener is greyed out
            sortButton.setTextColor(getResources().getColor(R.color.wts_white));
            filterButton.setTextColor(getResources().getColor(R.color.wts_white));
            if (sortListener == null)
            {
                sortButton.setTextColor(getResources().getColor(R.color.wts_text_grey));
            }
            else if (filterListener == null)
            {
                filterButton.setTextColor(getResources().getColor(R.color.wts_text_grey));
            }

            buttonLayout.setVisibility(VISIBLE);
        }
        else
        {
            buttonLayout.setVisibility(GONE);
        }
    }

    /**
     * Sets the enabled background and flips sortSelected without notifying sortListener.
     */
    public final void toggleSortState()
    {
        sortButton.setBackgroundResource(R.drawable.wts_button_background_enabled);
        sortSelected = !sortSelected;
    }

    @OnClick(R.id.wts_button_sort)
    protected void sortClicked()
    {
        // Taps are ignored when there is no sort listener, which matches the grey text set in
        // setListeners. Starting from false, the first tap selects the button and shows the
        // options, and the second restores it and hides them.
        if (sortListener != null)
        {
            if (sortSelected)
            {
                sortButton.setBackgroundResource(R.drawable.wts_button_background_enabled);

                sortListener.hideSortOptions();
            }
            else
            {
                sortButton.setBackgroundResource(R.drawable.wts_button_background_selected);

                sortListener.showSortOptions();
            }

            sortSelected = !sortSelected;
        }
    }

    @OnClick(R.id.wts_button_filter)
    protected void filterClicked()
    {
        // Filter has no selected state; each tap just forwards to the listener when one is set.
        if (filterListener != null)
        {
            filterListener.filterClicked();
        }
    }

    /**
     * Callbacks for the sort button; show and hide alternate according to sortSelected.
     */
    public interface SortListener
    {
        void showSortOptions();

        void hideSortOptions();
    }

    public interface FilterListener
    {
        void filterClicked();
    }
}
