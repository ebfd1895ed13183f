package com.lanvevel.android.welcometoscotland.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.models.MainMenuObject;

/**
 * Holds and controls the view for a menu item
 */
public class MainMenuItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.wts_list_item_main_menu_text)
    protected TextView textView;

    /**
     * Constructs a new view holder using the given inflater and parent view
     * @param inflater the inflater to create views with
     * @param parent the parent view
     */
    public MainMenuItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated detached; the RecyclerView attaches the view.
        super(inflater.inflate(R.layout.wts_list_item_main_menu, parent, false));
        ButterKnife.inject(this, itemView);
    }

    /**
     * Populates the view with the given menu object
     * @param object the object to display
     */
    public final void bindMenuItem(MainMenuObject object) {
        // Both values are resource ids; an invalid text id throws when resolved.
        textView.setText(object.getNameResource());
        // The icon goes on the left. The zeros leave the other three sides without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(object.getImageResource(), 0, 0, 0);
    }
}
