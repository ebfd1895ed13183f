/*
 * Shows one attraction detail and keeps it current. createIntent packs the detail's remote id and
 * entity slug. onCreate uses them to resolve the entity and load the stored detail from realm,
 * binds it straight away, then downloads fresh details; DetailCallback saves the result and binds
 * it again. bindDetail fills the header and each section, showing or hiding every section together
 * with its divider, and treats free details differently. onStart and onStop pair up the custom tab
 * binding and the header's auto-scroll, and the back key first closes the full-screen image
 * overlay.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.logging.ErrorLogger;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.adapters.pager.DetailImagePagerAdapter;
import com.lanvevel.android.welcometoscotland.factory.EntityFactory;
import com.lanvevel.android.welcometoscotland.factory.ServerFactory;
import com.lanvevel.android.welcometoscotland.format.CustomTabHelper;
import com.lanvevel.android.welcometoscotland.models.attractions.AttractionDetails;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;
import com.lanvevel.android.welcometoscotland.models.db.load.BookmarkLoad;
import com.lanvevel.android.welcometoscotland.models.db.load.DetailLoad;
import com.lanvevel.android.welcometoscotland.server.WelcomeToScotlandServer;
import com.lanvevel.android.welcometoscotland.views.attraction.AddressView;
import com.lanvevel.android.welcometoscotland.views.attraction.AttractionDetailHeaderView;
import com.lanvevel.android.welcometoscotland.views.attraction.BookOnlineView;
import com.lanvevel.android.welcometoscotland.views.attraction.DatesView;
import com.lanvevel.android.welcometoscotland.views.attraction.GeneralInfoView;
import com.lanvevel.android.welcometoscotland.views.attraction.SaveAsBookmarkView;
import com.lanvevel.android.welcometoscotland.views.attraction.SpecialOfferView;
import com.lanvevel.android.welcometoscotland.views.attraction.VisitorRatingsView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AttractionDetailActivity extends BaseDownloadActivity implements AttractionDetailHeaderView.AttractionInfo {

    /**
     * Passed to ErrorLogger when the detail download fails.
     */
    private static final String logTag = AttractionDetailActivity.class.getSimpleName();
    /**
     * Intent extra keys; createIntent writes them and onCreate reads them back.
     */
    private static final String KEY_EXTRA_DETAIL_ID = "ExtraDetailId";
    private static final String KEY_EXTRA_ENTITY_SLUG = "ExtraEntitySlug";

    @InjectView(R.id.wts_toolbar)
    protected Toolbar toolbar;
    @InjectView(R.id.wts_view_attraction_detail_header)
    protected AttractionDetailHeaderView headerView;
    @InjectView(R.id.wts_detail_progress)
    protected ProgressBar progressBar;
    @InjectView(R.id.wts_view_dates)
    protected DatesView datesView;
    @InjectView(R.id.wts_view_dates_divider)
    protected View datesDividerView;
    @InjectView(R.id.wts_view_book_online)
    protected BookOnlineView bookOnlineView;
    @InjectView(R.id.wts_view_book_online_divider)
    protected View bookOnlineDividerView;
    @InjectView(R.id.wts_view_special_offer)
    protected SpecialOfferView specialOfferView;
    @InjectView(R.id.wts_view_special_offer_divider)
    protected View specialOfferDividerView;
    @InjectView(R.id.wts_view_visitor_rating)
    protected VisitorRatingsView visitorRatingView;
    @InjectView(R.id.wts_view_visitor_rating_divider)
    protected View visitorRatingDividerView;
    @InjectView(R.id.wts_view_bookmark)
    protected SaveAsBookmarkView bookmarkView;
    @InjectView(R.id.wts_view_bookmark_divider)
    protected View bookmarkDividerView;
    @InjectView(R.id.wts_view_general_info)
    protected GeneralInfoView generalInfoView;
    @InjectView(R.id.wts_view_general_info_divider)
    protected View generalInfoDividerView;
    @InjectView(R.id.wts_view_address)
    protected AddressView addressView;
    @InjectView(R.id.wts_attraction_layout_full_image)
    protected FrameLayout imageParentLayout;
    @InjectView(R.id.wts_attraction_image_full)
    protected ImageViewTouch fullImageView;

    /**
     * Bound in onStart and unbound in onStop.
     */
    private CustomTabHelper customTabHelper;
    /**
     * Holds the detail loaded from realm in onCreate. DetailCallback binds the downloaded detail
     * without assigning it here, so onResume tracking and the AttractionInfo getters keep reading
     * this loaded object.
     */
    private Detail detail;

    /**
     * The detail must have an entity, because its slug is read here and onCreate resolves the
     * entity from it.
     */
    public static Intent createIntent(Context context, Detail detail) {
        Intent intent = new Intent(context, AttractionDetailActivity.class);
        intent.putExtra(KEY_EXTRA_DETAIL_ID, detail.getRemoteId());
        intent.putExtra(KEY_EXTRA_ENTITY_SLUG, detail.getEntity().getSlug());
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_attraction_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        customTabHelper = new CustomTabHelper();

        WelcomeToScotlandServer server = ServerFactory.createServer(this);
        // Defaults to -1 when the extra is absent, and that value is passed on to DetailLoad.one
        // unchanged.
        long detailId = getIntent().getLongExtra(KEY_EXTRA_DETAIL_ID, -1);
        String entitySlug = getIntent().getStringExtra(KEY_EXTRA_ENTITY_SLUG);
        // The entity found by slug is used again below to start the download, so the lookup must
        // succeed for this screen to open.
        Entity entity = EntityFactory.findEntityBySlug(entitySlug);

        // realm is not declared in this class; it is inherited from the base activity. The stored
        // detail is bound first so the screen has content before the network reply arrives.
        detail = DetailLoad.one(realm, detailId, entity);
        bindDetail(detail);

        // The progress bar stays visible until DetailCallback hides it on either success or
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        entity.downloadItemDetails(server, detail.getSlug(), new DetailCallback());

        fullImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    @Override protected void onStart() {
        super.onStart();
        customTabHelper.bindService(this);
        // Starts the header's auto-scroll 5000 ms after the screen becomes visible; onStop removes
        // the same task from the same handler, so it never runs while the activity is stopped.
        headerView.handler.postDelayed(headerView.autoScrollTask, 5000L);
    }

    @Override protected void onResume() {
        super.onResume();
        WelcomeToScotland.getInstance().trackScreen(getString(R.string.wts_details_screen));
        // The action text is built with Locale.UK from the entity name and the detail title, so it
        // is formatted the same way whichever app language is set.
        WelcomeToScotland.getInstance().trackEvent(getString(R.string.wts_attraction_details_category), String.format(Locale.UK, getString(R.string.wts_attraction_details_action), detail.getEntity().getName(), detail.getTitle()), getString(R.string.wts_attraction_details_label));
    }

    @Override protected void onStop() {
        super.onStop();
        customTabHelper.unbindService(this);
        headerView.handler.removeCallbacks(headerView.autoScrollTask);
    }

    private final class DetailCallback implements Callback<Detail> {

        @Override public final void success(Detail detail, Response response) {
            // The downloaded detail is saved before anything else, even when realm is already
            // closed and no rebind happens.
            detail.save();

            // The fresh detail is only rebound while realm.isClosed() returns false. Either way the
            // progress bar is hidden.
            if (!realm.isClosed()) {
                bindDetail(detail);
            }
            progressBar.setVisibility(View.GONE);
        }

        /**
         * A failed download leaves the stored detail on screen and only logs the error.
         */
        @Override public final void failure(RetrofitError error) {
            ErrorLogger.logException(error, logTag, null);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wts_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Only the location item is handled here and opens SearchLocationActivity; every other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.wts_menu_item_location:
                startActivity(SearchLocationActivity.createIntent(this));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        // While the full-image overlay is showing, back closes it and drops its bitmap instead of
        // leaving the screen.
        if (imageParentLayout.getVisibility() == View.VISIBLE) {
            imageParentLayout.setVisibility(View.GONE);
            fullImageView.setImageBitmap(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final String getAttractionName() {
        // Returns the name of the entity's type rather than the detail's own name, and
        // getAttractionId returns the title; the header uses these through AttractionInfo.
        return detail.getEntity().getEntityType().getName();
    }

    @Override
    public final String getAttractionId() {
        return detail.getTitle();
    }

    /**
     * Runs once for the stored detail and again for each successful download. For free details the
     * dates, booking, rating and general-info sections are left in whatever visibility they
     * already had, the special offer is hidden, and header images and web address are not set.
     */
    private void bindDetail(Detail detail) {
        AttractionDetails details = detail.getAttractionDetails();

        if (!details.isFree()) {
            headerView.setImageUrls(details.getImageUrls());
            headerView.setWebAddress(details.getWebSiteUrl());
        }

        headerView.setShareUrl(details.getShareUrl());
        headerView.setTitle(details.getName());
        headerView.setPhoneNumber(details.getPhoneNumber());
        headerView.setEmailAddress(details.getEmailAddress());
        headerView.setLocation(details.getLocation());
        headerView.setOnImageClickListener(new DetailImagePagerAdapter.ImageClickListener() {
            @Override
            public final void onImageClick(String uri) {
                // Reads the screen size in pixels so the image can be decoded at half that size.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                imageParentLayout.setVisibility(View.VISIBLE);
                // Load as a bitmap, limited to half the screen size
                DrawableTypeRequest<String> request = Glide.with(AttractionDetailActivity.this).load(uri);
                // For example, on a 1080 x 1920 screen the bitmap is requested at 540 x 960.
                // dontAnimate keeps Glide from running its transition on the zoomable view.
                request.asBitmap()
                        .dontAnimate()
                        .override(size.x / 2, size.y / 2)
                        .into(fullImageView);
            }
        });

        if (!details.isFree()) {
            // The section is hidden only when both dates are null; a start or end date alone is
            // enough to show it.
            if (details.getStartDate() == null && details.getEndDate() == null) {
                datesView.setVisibility(View.GONE);
                datesDividerView.setVisibility(View.GONE);
            } else {
                datesView.setTitle(details.getName());
                datesView.setDescription(details.getDescription());
                datesView.setLocation(details.getAddress());
                datesView.setDates(details.getStartDate(), details.getEndDate());
                datesView.setVisibility(View.VISIBLE);
                datesDividerView.setVisibility(View.VISIBLE);
            }
        }

        if (!details.isFree()) {
            // Hidden only when both the main feature text and the booking URL are empty.
            if (TextUtils.isEmpty(details.getTextFeatureMain()) && TextUtils.isEmpty(details.getBookingUrl())) {
                bookOnlineView.setVisibility(View.GONE);
                bookOnlineDividerView.setVisibility(View.GONE);
            } else {
                bookOnlineView.setDetails(details.getTextFeatureMain());
                bookOnlineView.setOnlineBookAddress(details.getBookingUrl());
                bookOnlineView.setVisibility(View.VISIBLE);
                bookOnlineDividerView.setVisibility(View.VISIBLE);
            }
        }

        // Unlike the other sections, this check also hides the offer for free details, even when
        // offer ids are present.
        if (details.getOfferIds().isEmpty() || details.isFree()) {
            specialOfferView.setVisibility(View.GONE);
            specialOfferDividerView.setVisibility(View.GONE);
        } else {
            specialOfferView.setOfferIds(details.getOfferIds());
            specialOfferView.setVisibility(View.VISIBLE);
            specialOfferDividerView.setVisibility(View.VISIBLE);
        }

        if (!details.isFree()) {
            // Hidden only when there are no ratings and no review URL; either one alone shows the
            // section.
            if (details.getRatings().isEmpty() && TextUtils.isEmpty(details.getReviewUrl())) {
                visitorRatingView.setVisibility(View.GONE);
                visitorRatingDividerView.setVisibility(View.GONE);
            } else {
                visitorRatingView.setRatings(details.getRatings());
                visitorRatingView.setReviewUrl(details.getReviewUrl());
                visitorRatingView.setVisibility(View.VISIBLE);
                visitorRatingDividerView.setVisibility(View.VISIBLE);
            }
        }

        // Title and detail are set on the bookmark view before the lookup, so updateVisibility
        // sees them on every bind.
        String name = details.getName();
        bookmarkView.title = name;
        bookmarkView.detail = detail;
        // The bookmark is only looked up for a non-empty name. Otherwise bookmarkView.bookmark
        // keeps its previous value, and updateVisibility() still runs.
        if (!TextUtils.isEmpty(name) && detail != null) {
            bookmarkView.bookmark = BookmarkLoad.forTitle(realm, name);
        }
        bookmarkView.updateVisibility();
        bookmarkView.setVisibility(View.VISIBLE);
        bookmarkDividerView.setVisibility(View.VISIBLE);

        // Address is shown for every detail, free or not, and has no divider to toggle.
        addressView.setAddress(details.getAddressLines());
        addressView.setLocation(details.getLocation());
        addressView.setTitle(details.getName());
        addressView.setVisibility(View.VISIBLE);

        if (!details.isFree()) {
            // An empty feature list hides both the general-info view and its divider.
            if (details.getFeatures().isEmpty()) {
                generalInfoView.setVisibility(View.GONE);
                generalInfoDividerView.setVisibility(View.GONE);
            } else {
                generalInfoView.setFeatures(details.getFeatures());
                generalInfoView.setVisibility(View.VISIBLE);
                generalInfoDividerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
