/*
 * Holds the ids of an attraction's special offers and, when tapped, starts the offer list activity
 * with them. setOfferIds must run before a tap, since the click handler passes the stored array as
 * it is.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.activities.SpecialOfferListActivity;

import java.util.List;

/**
 * Links to the special offers registered for an attraction entity.
 *
 * When tapped it opens the {@link com.lanvevel.android.welcometoscotland.activities.SpecialOfferListActivity}
 * for the given offer ids.
 */
public class SpecialOfferView extends RelativeLayout {

    /**
     * Primitive copy of the ids, in list order, for handing to the activity's intent.
     */
    private long[] offerIds;

    public SpecialOfferView(Context context) {
        this(context, null);
    }

    public SpecialOfferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialOfferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialOfferView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_special_offers, this);
        ButterKnife.inject(this);
    }

    /**
     * Copies the boxed list into a new array and replaces any earlier one. An empty list gives an
     * empty array, and a null element throws on unboxing.
     */
    public void setOfferIds(List<Long> offerIds) {
        this.offerIds = new long[offerIds.size()];
        for (int i = 0; i < offerIds.size(); i++) {
            this.offerIds[i] = offerIds.get(i);
        }
    }

    @OnClick(R.id.wts_view_special_offers)
    protected void viewClicked() {
        // Uses the view's own context to start the activity.
        getContext().startActivity(SpecialOfferListActivity.createIntent(getContext(), offerIds));
    }
}
