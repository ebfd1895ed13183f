package com.lanvevel.android.welcometoscotland.format;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.logging.ErrorLogger;

/**
 * Listens to the load of an attraction's image: when it fails, the failure is logged with the
 * image's URL and the image view is left showing the placeholder.
 */
public class AttractionImageTarget implements RequestListener<String, GlideDrawable> {

    private static final String TAG = AttractionImageTarget.class.getSimpleName();

    private final Context context;
    private final ImageView imageView;
    private final String url;

    public AttractionImageTarget(Context context, ImageView imageView, String url) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        ErrorLogger.logException(e, TAG, "Image could not be loaded: " + url);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wts_image_placeholder));
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // Glide puts the image into the view itself.
        return false;
    }
}
