/*
 * Binds the two views CollectionViewFragment uses: inject looks up each required view by id in the
 * source and casts it into the matching target field, and reset sets both fields back to null so
 * the fragment keeps no view references.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class CollectionViewFragment$$ViewInjector<T extends CollectionViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_near_location, "field 'nearLocationView'");
    target.nearLocationView = finder.castView(view, R.id.wts_view_near_location, "field 'nearLocationView'");
    view = finder.findRequiredView(source, R.id.wts_collection_view_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.wts_collection_view_recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.nearLocationView = null;
    target.recyclerView = null;
  }
}
