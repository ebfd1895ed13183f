package com.lanvevel.android.common.lib.views;

import com.lanvevel.android.common.lib.viewholders.ViewHolder;

/**
 * Base of the row holders: ButterKnife injects the subclass's views into it, then each item is
 * shown through bind.
 */
public abstract class BaseViewHolder<T> implements ViewHolder<T> {

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void bind(T item);
}
