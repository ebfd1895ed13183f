/*
 * Pages a list of image paths, one inflated image view per path. Each page's image is loaded by
 * Glide from the URL that ConnectivityChecker.getImageUrl derives from the path, and a tap passes
 * the result of that same call to the optional clickListener. Pages are added to and removed from
 * the container by the pager's calls, and each is keyed by its own view instance.
 */
package com.lanvevel.android.welcometoscotland.adapters.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.format.ConnectivityChecker;

import java.util.List;

public class DetailImagePagerAdapter extends PagerAdapter {

    public interface ImageClickListener {
        void onImageClick(String image);
    }

    private final List<String> images;
    private final LayoutInflater inflater;

    @InjectView(R.id.wts_item_detail_image)
    protected ImageView imageView;

    public DetailImagePagerAdapter(Context context, List<String> images) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Public and optional; when null, taps on a page do nothing. It is read at tap time, so
     * setting it after pages exist still takes effect.
     */
    public ImageClickListener clickListener;

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        final String imagePath = images.get(position);

        // attachToRoot is false because the view is added to the container explicitly below.
        View view = inflater.inflate(R.layout.wts_item_detail_image, container, false);
        // This rebinds the shared imageView field to the new page's view, and it is only relied on
        // for the Glide call right after.
        ButterKnife.inject(this, view);

        Glide.with(container.getContext())
                .load(ConnectivityChecker.getImageUrl(imagePath))
                .dontAnimate()
                .into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick(ConnectivityChecker.getImageUrl(imagePath));
                }
            }
        });

        container.addView(view);

        return view;
    }

    /**
     * Removes the same view that instantiateItem(container, position) added and returned.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * A page is identified by its view instance, as returned from instantiateItem(container, position).
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are views, not paths, so each is rebuilt when the data changes.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
