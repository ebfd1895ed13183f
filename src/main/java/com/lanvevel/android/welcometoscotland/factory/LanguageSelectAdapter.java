/*
 * Fills a list from LanguageSelect items through the shared ViewHolderAdapter base, giving it a
 * new LanguageSelectorViewHolder each time createViewHolder is called.
 */
package com.lanvevel.android.welcometoscotland.factory;

import com.lanvevel.android.common.lib.adapters.ViewHolderAdapter;
import com.lanvevel.android.welcometoscotland.models.LanguageSelect;
import com.lanvevel.android.welcometoscotland.viewholders.LanguageSelectorViewHolder;

public final class LanguageSelectAdapter extends ViewHolderAdapter<LanguageSelect> {

    @Override
    protected final com.lanvevel.android.common.lib.viewholders.ViewHolder<LanguageSelect> createViewHolder() {
        return new LanguageSelectorViewHolder();
    }

}
