/*
 * A relative layout that inflates its own layout and exposes an image plus an optional premium
 * banner. Every constructor ends in initView, so both child fields are bound once construction
 * returns. setBannerTitle then shows or hides the banner, and getImageView hands the image to
 * callers.
 */
package com.lanvevel.android.welcometoscotland.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;

public class AttractionImage extends RelativeLayout
{
    @InjectView(R.id.wts_attraction_image)
    protected ImageView imageView;
    @InjectView(R.id.wts_attraction_image_text_premium)
    protected TextView premiumTextView;

    public AttractionImage(final Context context)
    {
        this(context, null);
    }

    public AttractionImage(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AttractionImage(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AttractionImage(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates with this view as the parent, so the layout's children attach directly to it.
     * Injecting must come afterwards, because the ids only exist once the layout is inflated.
     */
    private void initView(final Context context)
    {
        inflate(context, R.layout.wts_item_attraction_image, this);

        ButterKnife.inject(this);
    }

    // A title of -1 hides the banner
    public void setBannerTitle(final int title)
    {
        if (title == -1)
        {
            premiumTextView.setVisibility(View.GONE);
        }
        else
        {
            // title is a string resource id, so any value other than -1 must name an existing
            // string.
            premiumTextView.setText(title);
            premiumTextView.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getImageView()
    {
        return imageView;
    }
}
