package com.lanvevel.android.common.lib.factory;

import com.lanvevel.android.common.lib.holder.ItemViewHolder;

/**
 * Creates a new holder for each row a list inflates.
 */
public interface ViewHolderFactory<T> {

    ItemViewHolder<T> create();
}
