package com.lanvevel.android.common.lib.viewholders;

import com.lanvevel.android.common.lib.holder.ItemViewHolder;

/**
 * A row holder as created by a {@link com.lanvevel.android.common.lib.adapters.ViewHolderAdapter}.
 */
public interface ViewHolder<T> extends ItemViewHolder<T> {
}
