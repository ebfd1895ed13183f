package com.lanvevel.android.common.lib.holder;

/**
 * Holds the views of one list row: the row's layout, and how an item is shown in it.
 */
public interface ItemViewHolder<T> {

    /**
     * @return the layout inflated for the row
     */
    int getLayoutId();

    /**
     * Shows the item in the row's views.
     */
    void bind(T item);
}
