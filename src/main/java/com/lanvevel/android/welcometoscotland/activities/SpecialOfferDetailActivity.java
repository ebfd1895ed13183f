/*
 * Displays one special offer, loaded with SpecialOfferLoad from the id passed in its intent.
 * onCreate reads the id and loads the offer before inflating the layout. It then fills the venue
 * label, title, offer code view, formatted validity dates, description and image. The options menu
 * opens SearchLocationActivity, and tapping the venue section opens the owning attraction's detail
 * screen.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.DateFormatter;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;
import com.lanvevel.android.welcometoscotland.models.db.load.SpecialOfferLoad;
import com.lanvevel.android.welcometoscotland.views.SpecialOfferCodeView;

/**
 * An activity which displays the detail of a special offer
 */
public class SpecialOfferDetailActivity extends BaseDownloadActivity {

    @InjectView(R.id.wts_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.wts_special_offer_detail_text_name) protected TextView nameTextView;
    @InjectView(R.id.wts_special_offer_detail_image) protected ImageView imageView;
    @InjectView(R.id.wts_view_special_offer_code) protected SpecialOfferCodeView offerCodeView;
    @InjectView(R.id.wts_special_offer_detail_valid_from) protected TextView validFromTextView;
    @InjectView(R.id.wts_special_offer_detail_valid_until) protected TextView validUntilTextView;
    @InjectView(R.id.wts_venue_title) protected TextView venueTitleView;
    @InjectView(R.id.wts_special_offer_detail_text_description) protected TextView descriptionTextView;

    /**
     * Kept after onCreate so the venue click can reach the offer's owner.
     */
    private SpecialOffer offer;

    /**
     * Only the offer's id goes into the intent, and onCreate loads the offer again from it.
     */
    public static Intent createIntent(final Context context, final SpecialOffer specialOffer) {
        final Intent intent = new Intent(context, SpecialOfferDetailActivity.class);
        intent.putExtra("SpecialOfferId", specialOffer.getId());
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long id = getIntent().getLongExtra("SpecialOfferId", -1);
        this.offer = SpecialOfferLoad.one(realm, id);
        setContentView(R.layout.wts_activity_special_offer_detail);

        // The venue label string takes the owning attraction's name as its format argument. This
        // chain needs the owner and its details to be present.
        venueTitleView.setText(getString(R.string.wts_venue_label, offer.getOwner().getAttractionDetails().getName()));
        nameTextView.setText(offer.getOfferTitle());
        // The code view is set up from the offer id, not from the loaded offer.
        offerCodeView.setup(id);
        validFromTextView.setText(DateFormatter.formatDate(this, offer.getValidFrom()));
        validUntilTextView.setText(DateFormatter.formatDate(this, offer.getValidTo()));
        descriptionTextView.setText(offer.getDescription());

        final String imageUrl = offer.getImageUrl();
        // A null URL shows the placeholder straight away. Otherwise Glide loads the image
        // asynchronously and shows the placeholder until it arrives.
        if (imageUrl == null) {
            imageView.setImageResource(R.drawable.wts_image_placeholder);
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.wts_image_placeholder)
                    .into(imageView);
        }

        setupToolbar(toolbar);
        // Cleared after setupToolbar, so the bar shows no title text.
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.wts_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.wts_menu_item_location: {
                // Started without awaiting a result. createIntent turns saving on, so the chosen
                // location is stored by SearchLocationActivity itself.
                startActivity(SearchLocationActivity.createIntent(this));
                return true;
            }
            default: {
                // Other items, such as home or up, go to the base class.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @OnClick(R.id.wts_special_offer_detail_layout_venue_information)
    protected void onVenueInformationPressed() {
        // Opens the detail screen of the attraction that owns this offer.
        startActivity(AttractionDetailActivity.createIntent(this, offer.getOwner()));
    }
}
