/*
 * Toggles a saved bookmark for an attraction detail from a single tap target and mirrors the
 * result in two icon-and-label pairs. The caller sets title and detail, and the existing bookmark
 * if there is one, then calls updateVisibility so the view starts in the right state. Each
 * accepted tap either creates and saves a bookmark or deletes the current one. It then shows a
 * toast, reports an analytics event through the application instance and refreshes the visible
 * pair.
 */
package com.lanvevel.android.welcometoscotland.views.attraction;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.WelcomeToScotland;
import com.lanvevel.android.welcometoscotland.models.attractions.Bookmark;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;

import java.util.Locale;

/**
 * Allows the user to save a {@link com.lanvevel.android.welcometoscotland.models.attractions.Detail}
 * instance as a {@link com.lanvevel.android.welcometoscotland.models.attractions.Bookmark}.
 *
 * The view saves or removes the bookmark when the user taps the view,
 * and updates its state based on whether or not an existing bookmark exists.
 *
 * @see com.lanvevel.android.welcometoscotland.models.attractions.Bookmark
 */
public class SaveAsBookmarkView extends RelativeLayout {

    @InjectView(R.id.wts_icon_bookmark)  protected View addBookmarkIcon;
    @InjectView(R.id.wts_icon_bookmark_red) protected View removeBookmarkIcon;
    @InjectView(R.id.wts_text_view_save_bookmark) protected View saveBookmarkText;
    @InjectView(R.id.wts_text_view_remove_bookmark) protected View removeBookmarkText;
    /**
     * Title given to a new bookmark. An empty or null title blocks saving.
     */
    public String title;
    public Detail detail;
    /**
     * Null means not bookmarked. This field alone decides which pair of views updateVisibility
     * shows.
     */
    public Bookmark bookmark;

    public SaveAsBookmarkView(Context context) {
        this(context, null);
    }

    public SaveAsBookmarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveAsBookmarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaveAsBookmarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wts_view_save_as_bookmark, this);
        ButterKnife.inject(this);
    }

    /**
     * Shows exactly one of the two pairs. With no bookmark, the add icon and save text are visible
     * and the remove icon and text are gone; once a bookmark is set, it is the reverse.
     */
    public final void updateVisibility() {
        addBookmarkIcon.setVisibility(bookmark == null ? VISIBLE : GONE);
        removeBookmarkIcon.setVisibility(bookmark == null ? GONE : VISIBLE);
        saveBookmarkText.setVisibility(bookmark == null ? VISIBLE : GONE);
        removeBookmarkText.setVisibility(bookmark == null ? GONE : VISIBLE);
    }

    /**
     * When the user taps the view, toggle a bookmark for the entity detail.
     */
    @OnClick(R.id.wts_view_save_as_bookmark)
    protected void viewClicked() {
        // Without a title or detail nothing changes, not even the visible views; only the failure
        // toast appears.
        if(TextUtils.isEmpty(title) || detail == null ) {
            Toast.makeText(getContext(), R.string.wts_bookmark_save_failed_message, Toast.LENGTH_SHORT).show();
        } else {
            if (bookmark == null) {
                bookmark = new Bookmark(title, detail);
                bookmark.save();
                Toast.makeText(getContext(), R.string.wts_bookmark_saved_message, Toast.LENGTH_SHORT).show();
                // The action text is a format string filled with the entity name and bookmark
                // title, and it is formatted with a fixed UK locale rather than the device
                // default.
                WelcomeToScotland.getInstance().trackEvent(
                        getContext().getString(R.string.wts_bookmark_category),
                        String.format(Locale.UK,
                                getContext().getString(R.string.wts_bookmark_action),
                                bookmark.getDetail().getEntity().getName(),
                                bookmark.getTitle()),
                        getContext().getString(R.string.wts_bookmarks_label)
                );
            } else {
                // The removal event is tracked before delete and before the field is nulled,
                // because its text reads the entity name and title from the bookmark.
                WelcomeToScotland.getInstance().trackEvent(
                        getContext().getString(R.string.wts_bookmark_remove_category),
                        String.format(Locale.UK,
                                getContext().getString(R.string.wts_bookmark_remove_action),
                                bookmark.getDetail().getEntity().getName(),
                                bookmark.getTitle()),
                        getContext().getString(R.string.wts_bookmarks_label)
                );
                bookmark.delete();
                bookmark = null;
                Toast.makeText(getContext(), R.string.wts_bookmark_removed_message, Toast.LENGTH_SHORT).show();
            }
            // Runs on both branches so the icons always match the new bookmark state.
            updateVisibility();
        }
    }
}
