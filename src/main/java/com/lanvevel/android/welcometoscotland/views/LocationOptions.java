/*
 * A linear layout that offers location-related actions, each row starting another activity through
 * the view's context. Every constructor path inflates the same layout into this view and binds its
 * children. setVisibilityForComponents then switches the rows according to whether the user is
 * near a location: near shows the another-location and explore-nearby rows, and not near shows
 * only the choose-location row. This class never changes the bookmarks row's visibility.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.activities.BookmarksActivity;
import com.lanvevel.android.welcometoscotland.activities.EntityActivity;
import com.lanvevel.android.welcometoscotland.activities.SearchLocationActivity;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.enums.EntityType;

public class LocationOptions extends LinearLayout {

    public LocationOptions(Context context) {
        // Chains to the two-argument and then the three-argument constructor, so initView runs
        // exactly once.
        this(context, null);
    }

    public LocationOptions(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationOptions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this path must only
     * be used on Lollipop or later. It calls initView itself because it does not chain to the
     * other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationOptions(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflating with this view as root adds the layout's children directly. Injection must follow
     * the inflate so the bound fields point at those children, and both must finish before any
     * click or setVisibilityForComponents call.
     */
    private void initView() {
        inflate(getContext(), R.layout.wts_view_location_options, this);
        ButterKnife.inject(this);
    }

    /**
     * Each row is paired with a divider, and setVisibilityForComponents toggles both together so a
     * hidden row leaves no stray divider behind.
     */
    @InjectView(R.id.wts_row_from_another_location)
    protected View anotherLocationRow;
    @InjectView(R.id.wts_divider_from_another_location)
    protected View anotherLocationDivider;

    @InjectView(R.id.wts_row_choose_location)
    protected View chooseLocationRow;
    @InjectView(R.id.wts_divider_choose_location)
    protected View chooseLocationDivider;

    @InjectView(R.id.wts_row_explore_nearby)
    protected View exploreNearbyRow;
    @InjectView(R.id.wts_divider_explore_nearby)
    protected View exploreNearbyDivider;

    /**
     * Asks for confirmation first. Only the positive button opens location search; the negative
     * button has a null listener and just dismisses the dialog.
     */
    @OnClick(R.id.wts_row_from_another_location)
    public void anotherLocationClicked() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.wts_attraction_location_dialog_title)
                .setMessage(R.string.wts_attraction_location_dialog_message)
                .setPositiveButton(R.string.wts_attraction_location_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = SearchLocationActivity.createIntent(getContext());
                        getContext().startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.wts_attraction_location_dialog_negative, null)
                .create();

        dialog.show();
    }

    /**
     * Opens location search straight away, without the confirmation dialog used by
     * anotherLocationClicked.
     */
    @OnClick(R.id.wts_row_choose_location)
    public void chooseLocationClicked() {
        Intent intent = SearchLocationActivity.createIntent(getContext());
        getContext().startActivity(intent);
    }

    @OnClick(R.id.wts_row_explore_nearby)
    public void exploreNearbyClicked() {
        // Builds an entity of type NEARBY through EntityFactory and passes it to EntityActivity.
        Intent intent = EntityActivity.newIntent(getContext(), EntityFactory.createEntity(EntityType.NEARBY));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.wts_row_bookmarks)
    public void bookmarksRowClicked() {
        Intent intent = BookmarksActivity.createIntent(getContext());
        getContext().startActivity(intent);
    }

    /**
     * Example: nearLocation true makes the another-location and explore-nearby rows and their
     * dividers VISIBLE and the choose-location pair GONE; false inverts all six. GONE is used, so
     * hidden rows take no space. The fields are bound only after initView.
     */
    public void setVisibilityForComponents(boolean nearLocation) {
        anotherLocationRow.setVisibility(nearLocation ? VISIBLE : GONE);
        anotherLocationDivider.setVisibility(nearLocation ? VISIBLE : GONE);
        chooseLocationRow.setVisibility(nearLocation ? GONE : VISIBLE);
        chooseLocationDivider.setVisibility(nearLocation ? GONE : VISIBLE);
        exploreNearbyRow.setVisibility(nearLocation ? VISIBLE : GONE);
        exploreNearbyDivider.setVisibility(nearLocation ? VISIBLE : GONE);
    }
}
