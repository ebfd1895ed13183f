/*
 * Adapts a list to rows produced by view holders from a factory. For a new row it creates a
 * holder, inflates that holder's layout, injects its views with ButterKnife and stores the holder
 * as the row's tag. A recycled row keeps its tag, and every call binds the item at the position to
 * that holder.
 */
package com.lanvevel.android.common.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.lanvevel.android.common.lib.factory.ViewHolderFactory;
import com.lanvevel.android.common.lib.holder.ItemViewHolder;

import java.util.List;

public final class FactoryArrayAdapter<T> extends ArrayAdapter<T> {
  private final ViewHolderFactory<T> factory;
  /**
   * Field initialisers run after super(...) returns, so getContext() already returns the
   * constructor's context here.
   */
  private final LayoutInflater inflater = LayoutInflater.from(getContext()); 

  public FactoryArrayAdapter(final Context context, final ViewHolderFactory<T> factory, final List<T> list) {
    // Resource id 0 is passed to the superclass; getView below inflates the holder's own layout
    // instead.
    super(context, 0, list);
    this.factory = factory;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final View getView(final int position, final View convertView, final ViewGroup parent) {
    final T item = getItem(position);
    final View view;
    if (convertView == null) {
      // Inflate the holder's layout, bind its views and keep it as the row's tag
      final ItemViewHolder<T> holder = factory.create();
      // Passing parent with attachToRoot false gives the row the parent's layout params without
      // adding it; the list adds it itself.
      view = inflater.inflate(holder.getLayoutId(), parent, false);
      ButterKnife.inject(holder, view);
      view.setTag(holder);
    } else {
      view = convertView;
    }
    ((ItemViewHolder<T>) view.getTag()).bind(item);
    return view;
  }
}
