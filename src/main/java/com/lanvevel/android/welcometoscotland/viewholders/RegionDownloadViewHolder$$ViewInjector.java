/*
 * Binds the three views of the region download row to RegionDownloadViewHolder and routes clicks
 * on the download link to downloadMapsClicked. reset drops all three references.
 */
package com.lanvevel.android.welcometoscotland.viewholders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.geoguides.scotland.R;

public class RegionDownloadViewHolder$$ViewInjector<T extends RegionDownloadViewHolder>
        implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_text_view_region_name, "field 'regionNameTextView'");
    target.regionNameTextView = finder.castView(view, R.id.wts_text_view_region_name, "field 'regionNameTextView'");
    view = finder.findRequiredView(source, R.id.wts_text_view_download_maps, "field 'downloadMapsTextView' and method 'downloadMapsClicked'");
    // The download link field is typed View, so the found view is stored without a cast and need
    // not be a TextView.
    target.downloadMapsTextView = view;
    // Clicks pass through a debouncing listener, so a quick second tap is dropped before it
    // reaches downloadMapsClicked.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.downloadMapsClicked();
      }
    }); // end view.setOnClickListener for click
    // The timestamp view is required as well, even when the holder later hides the download link.
    view = finder.findRequiredView(source, R.id.wts_text_view_download_timestamp, "field 'downloadMapTimestamp'");
    target.downloadMapTimestamp = finder.castView(view, R.id.wts_text_view_download_timestamp, "field 'downloadMapTimestamp'");
  }

  @Override
  public void reset(T target) {
    target.regionNameTextView = null;
    target.downloadMapsTextView = null;
    target.downloadMapTimestamp = null;
  }
}
