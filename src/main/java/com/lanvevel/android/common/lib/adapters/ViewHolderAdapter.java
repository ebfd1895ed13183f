package com.lanvevel.android.common.lib.adapters;

import com.lanvevel.android.common.lib.factory.ViewHolderFactory;
import com.lanvevel.android.common.lib.holder.ItemViewHolder;
import com.lanvevel.android.common.lib.viewholders.ViewHolder;

/**
 * A holder factory whose subclasses only say which holder to create.
 */
public abstract class ViewHolderAdapter<T> implements ViewHolderFactory<T> {

    @Override
    public final ItemViewHolder<T> create() {
        return createViewHolder();
    }

    protected abstract ViewHolder<T> createViewHolder();
}
