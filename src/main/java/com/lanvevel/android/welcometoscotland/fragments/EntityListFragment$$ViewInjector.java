/*
 * Binds the four views EntityListFragment needs: the header, the results RecyclerView, the sort
 * options ListView and the container that shows or hides that list. inject finds each required
 * view by id in the source and casts it into the target field; reset sets all four back to null.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.geoguides.scotland.R;

public class EntityListFragment$$ViewInjector<T extends EntityListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wts_view_header, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.wts_view_header, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.wts_fragment_attraction_list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.wts_fragment_attraction_list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.wts_list_view_sort_options, "field 'sortOptionsListView'");
    target.sortOptionsListView = finder.castView(view, R.id.wts_list_view_sort_options, "field 'sortOptionsListView'");
    view = finder.findRequiredView(source, R.id.wts_listview_container, "field 'listViewContainer'");
    target.listViewContainer = finder.castView(view, R.id.wts_listview_container, "field 'listViewContainer'");
  }

  /**
   * Once cleared, the fragment's own null checks on listViewContainer and sortOptionsListView are
   * what guard calls arriving after reset.
   */
  @Override public void reset(T target) {
    target.headerView = null;
    target.recyclerView = null;
    target.sortOptionsListView = null;
    target.listViewContainer = null;
  }
}
