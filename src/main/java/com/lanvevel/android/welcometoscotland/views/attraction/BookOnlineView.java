/*
 * Shows an attraction's booking details as expandable HTML text, plus a button that opens the
 * booking page in a Custom Tab. Each setter hides its own view when given null or empty text and
 * shows it otherwise, so the view can be filled again for a different attraction. The button
 * handler reads the address stored by setOnlineBookAddress and casts the view's context to an
 * Activity, so the view must live in one.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;
import com.lanvevel.android.welcometoscotland.format.CustomTabHelper;
import com.lanvevel.android.welcometoscotland.views.ExpandableTextView;

public class BookOnlineView extends LinearLayout {
    @InjectView(R.id.wts_text_view_details) protected ExpandableTextView detailsView;
    @InjectView(R.id.wts_button_book_online) protected View bookOnlineButton;

    /**
     * Null until setOnlineBookAddress runs; bookOnlineClicked does nothing while it is null or
     * empty.
     */
    private String bookingAddress;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookOnlineView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                          final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public BookOnlineView(final Context context) {
        this(context, null);
    }

    public BookOnlineView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookOnlineView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.wts_view_book_online, this);
        ButterKnife.inject(this);
    }

    /**
     * Sets the information about how to book or use the attraction.
     * @param detailsText The details
     */
    public void setDetails(final String detailsText) {
        if (TextUtils.isEmpty(detailsText)) {
            detailsView.setVisibility(GONE);
        } else {
            // The details string is parsed as HTML, so tags such as <b> become styled spans rather
            // than literal text.
            final Spanned details = Html.fromHtml(detailsText);
            // Reset the expandable text to its collapsed state before showing the new details
            final SparseBooleanArray collapsedStatus = detailsView.collapsedStatus = new SparseBooleanArray(1);
            detailsView.position = 0;
            // The array was just created empty, so get falls back to its default and collapsed is
            // always true. The toggle therefore always shows the more label after new details are
            // set.
            final boolean collapsed = collapsedStatus.get(0, true);
            detailsView.clearAnimation();
            detailsView.collapsed = collapsed;
            detailsView.toggleButton.setText(detailsView.collapsed
                    ? detailsView.getResources().getString(R.string.wts_more_button)
                    : detailsView.getResources().getString(R.string.wts_less_button));
            detailsView.setText(details);
            // Setting the height back to wrap content lets the view re-measure for the new text
            // instead of keeping any fixed height set on it earlier.
            detailsView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            detailsView.requestLayout();
            // Made visible explicitly, since an earlier call with empty details may have hidden
            // the view.
            detailsView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the Internet address where the attraction can be booked online.
     * @param address The live webpage URL (if empty, the button is hidden)
     */
    public void setOnlineBookAddress(final String address) {
        this.bookingAddress = address;

        if (TextUtils.isEmpty(this.bookingAddress)) {
            bookOnlineButton.setVisibility(GONE);
        } else {
            bookOnlineButton.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.wts_button_book_online)
    public void bookOnlineClicked() {
        if (!TextUtils.isEmpty(bookingAddress)) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // From Android M the theme-aware getColor overload is used; older releases only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setToolbarColor(getResources().getColor(R.color.wts_dark_blue, getContext().getTheme()));
            } else {
                builder.setToolbarColor(getResources().getColor(R.color.wts_dark_blue));
            }

            builder.setShowTitle(true);

            builder.setStartAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            builder.setExitAnimations(getContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            // The stored address goes through ConnectivityChecker.formatUrl before it is parsed
            // into the Uri that the Custom Tab opens.
            CustomTabHelper.openCustomTab((Activity)getContext(), builder.build(), Uri.parse(ConnectivityChecker.formatUrl(bookingAddress)));
        }
    }
}
