package com.lanvevel.android.welcometoscotland.views.attraction;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.geoguides.scotland.R;
import com.google.android.gms.maps.model.LatLng;
import com.viewpagerindicator.CirclePageIndicator;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.activities.MapActivity;
import com.lanvevel.android.welcometoscotland.adapters.pager.DetailImagePagerAdapter;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.CustomTabHelper;
import com.lanvevel.android.welcometoscotland.models.SimpleLocation;

import java.util.List;
import java.util.Locale;

/**
 * Shows images which can be auto-scrolled, plus some buttons for interaction.
 */
public class AttractionDetailHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.wts_image_view_placeholder) protected ImageView placeholderImage;
    @InjectView(R.id.wts_detail_image_pager) protected ViewPager imagePager;
    @InjectView(R.id.wts_pager_indicator) protected CirclePageIndicator pagerIndicator;
    @InjectView(R.id.wts_text_view_title) protected TextView titleLabel;
    @InjectView(R.id.wts_view_call) protected View callView;
    @InjectView(R.id.wts_view_email) protected View emailView;
    @InjectView(R.id.wts_view_website) protected View websiteView;
    @InjectView(R.id.wts_view_share) protected View shareView;

    private String title;
    private String phoneNumber;
    private String emailAddress;
    private String webAddress;
    private String shareUrl;
    private LatLng location;
    private AttractionInfo infoProvider;

    private List<String> imageUrls;
    private DetailImagePagerAdapter imageAdapter;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AttractionDetailHeaderView(final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The context must implement AttractionInfo, or this cast fails at construction. It
        // supplies the name and id for every tracked event.
        infoProvider = (AttractionInfo)context;
        init();
    }

    public AttractionDetailHeaderView(final Context context) {
        this(context, null);
    }

    public AttractionDetailHeaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every path casts the context before
     * init().
     */
    public AttractionDetailHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        infoProvider = (AttractionInfo)context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.wts_view_attraction_header, this);
        ButterKnife.inject(this);

        // Skipped in the layout editor, where image loading can't run.
        if (!isInEditMode()) {
            Glide.with(getContext())
                .load(R.drawable.wts_image_placeholder)
                .dontAnimate()
                .into(placeholderImage);
        }

        imagePager.addOnPageChangeListener(this);
    }

    /**
     * Populates the pager view with the given images
     * @param images The list of image URLs to insert into the pager
     */
    public void setImageUrls(final List<String> images) {
        // The list must not be null. An empty list creates no adapter and keeps the placeholder
        // visible.
        this.imageUrls = images;

        if (!this.imageUrls.isEmpty()) {
            imageAdapter = new DetailImagePagerAdapter(getContext(), images);
            imagePager.setAdapter(imageAdapter);
            pagerIndicator.setViewPager(imagePager);
            placeholderImage.setVisibility(View.GONE);
            imagePager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a click listener to the images
     * @param clickListener The listener to be added to the images
     */
    public void setOnImageClickListener(final DetailImagePagerAdapter.ImageClickListener clickListener) {
        // Takes effect only after setImageUrls was given a non-empty list. Called earlier, the
        // listener is dropped.
        if (imageAdapter != null) {
            imageAdapter.clickListener = clickListener;
        }
    }

    /**
     * Sets the title of the attraction, shown in the header and on the map.
     * @param title The title of the attraction
     */
    public void setTitle(final String title) {
        this.title = title;
        titleLabel.setText(title);
    }

    /**
     * If a phone number is given, then the call button is shown
     * @param phoneNumber The telephone number of the attraction to call
     */
    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;

        // Null and empty both hide the call button. callClicked checks again, so an empty number
        // is never dialled.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            callView.setVisibility(View.GONE);
        } else {
            callView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If an email address is given, then the email button is shown
     * @param emailAddress The email address to be contacted
     */
    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;

        if (TextUtils.isEmpty(this.emailAddress)) {
            emailView.setVisibility(GONE);
        } else {
            emailView.setVisibility(VISIBLE);
        }
    }

    /**
     * If a website address is given, then the website button is shown
     * @param webAddress The website address to open
     */
    public void setWebAddress(final String webAddress) {
        this.webAddress = webAddress;

        if (TextUtils.isEmpty(this.webAddress)) {
            websiteView.setVisibility(GONE);
        } else {
            websiteView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the sharing URL to be included in the share intent
     * @param shareUrl The URL to share with the intent
     */
    public void setShareUrl(final String shareUrl) {
        // Nothing is checked here; shareClicked sends whatever is stored, null included.
        this.shareUrl = shareUrl;
    }

    /**
     * Stores the location of the attraction for opening in the map
     * @param location The location of the attraction
     */
    public void setLocation(final LatLng location) {
        // locationClicked reads this value's fields, so it must be set before the location button
        // is tapped.
        this.location = location;
    }

    // Every 5 seconds the new page index is calculated and then posted back to the handler again
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward per run and wraps to the first page at the end; with 3 images it
     * shows 1, 2, 0, 1. A null list also resets to page 0.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            if (imageUrls == null || currentPage == imageUrls.size()) {
                currentPage = 0;
            }
            imagePager.setCurrentItem(currentPage);
            handler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Written by both autoScrollTask and onPageSelected(), so the next automatic step continues
     * from the position last passed to onPageSelected().
     */
    private int currentPage = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Cancel the handler and re-schedule it to run the scrolling 10 seconds later
        handler.removeCallbacks(autoScrollTask);
        // From here the next automatic step goes to position + 1.
        currentPage = position;
        handler.postDelayed(autoScrollTask, 10 * 1000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.wts_view_call)
    public void callClicked() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The action text is formatted with name, id and number in that order, so the string
            // resource's placeholders must match. Locale.UK keeps number formatting fixed.
            WelcomeToScotland.getInstance().trackEvent(
                getContext().getString(R.string.wts_dial_number_category),
                String.format(Locale.UK, getContext().getString(R.string.wts_dial_number_action),
                    infoProvider.getAttractionName(), infoProvider.getAttractionId(), phoneNumber),
                getContext().getString(R.string.wts_attraction_details_label));
            // ACTION_DIAL only opens the dialler with the number filled in; the user still places
            // the call.
            final Uri number = Uri.parse("tel:" + phoneNumber);
            final Intent intent = new Intent(Intent.ACTION_DIAL, number);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.wts_view_email)
    public void emailClicked() {
        if (!TextUtils.isEmpty(emailAddress)) {
            WelcomeToScotland.getInstance().trackEvent(
                getContext().getString(R.string.wts_email_category),
                String.format(Locale.UK, getContext().getString(R.string.wts_email_action),
                    infoProvider.getAttractionName(), infoProvider.getAttractionId(), emailAddress),
                getContext().getString(R.string.wts_attraction_details_label));
            // A mailto: URI viewed with ACTION_VIEW lets a mail app handle it.
            final Uri uri = Uri.parse("mailto:" + emailAddress);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.wts_view_location)
    public void locationClicked() {
        // Same rule as the address view: the map opens only while write-external-storage is
        // granted, otherwise a toast is shown.
        if (ActivityCompat.checkSelfPermission(
                getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getContext().startActivity(MapActivity.createLocationIntent(getContext(), title,
                    new SimpleLocation(title, location.latitude, location.longitude),
                    location));
        } else {
            Toast.makeText(getContext(), R.string.wts_toast_please_enable_maps, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.wts_view_website)
    public void websiteClicked() {
        if (!TextUtils.isEmpty(webAddress)) {
            WelcomeToScotland.getInstance().trackEvent(
                getContext().getString(R.string.wts_visit_website_category),
                String.format(Locale.UK, getContext().getString(R.string.wts_visit_website_action),
                    infoProvider.getAttractionName(), infoProvider.getAttractionId(), webAddress),
                getContext().getString(R.string.wts_attraction_details_label));
            // The built result is handed to CustomTabHelper together with the address.
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.setToolbarColor(getResources().getColor(R.color.wts_dark_blue));

            builder.setShowTitle(true);

            builder.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            // The context must be an Activity or this cast fails. The address goes through
            // ConnectivityChecker.formatUrl before parsing.
            CustomTabHelper.openCustomTab((Activity)getContext(), builder.build(), Uri.parse(ConnectivityChecker.formatUrl(webAddress)));
        }
    }

    @OnClick(R.id.wts_view_share)
    public void shareClicked() {
        final Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        // Sends the share URL as plain text through a chooser, so the user picks an app each time.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

        getContext().startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * Implemented by the hosting context. Its values appear only in tracked event text.
     */
    public interface AttractionInfo {
        String getAttractionName();
        String getAttractionId();
    }
}
