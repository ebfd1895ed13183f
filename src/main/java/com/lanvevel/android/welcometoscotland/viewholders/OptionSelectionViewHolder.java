package com.lanvevel.android.welcometoscotland.viewholders;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.views.BaseViewHolder;

/**
 * ViewHolder for option selection items
 */
public class OptionSelectionViewHolder extends BaseViewHolder<String> {

    /**
     * Listener for changes to selected options
     */
    public interface OptionCheckedListener {
        /**
         * Called when the check state of an option changes
         * @param position the position of the option
         * @param selected the ticked state of the option
         */
        void onOptionChecked(int position, boolean selected);
    }

    /**
     * The checkbox to indicate if an option is selected
     */
    @InjectView(R.id.wts_check_box_option_selected)
    protected CheckBox selectedBox;

    /**
     * The name of an option
     */
    @InjectView(R.id.wts_text_view_option_name)
    protected TextView optionName;

    /**
     * The optionCheckedListener for any changes in ticked state
     */
    private final OptionCheckedListener listener;
    /**
     * The position in the list, set again each time the adapter binds the row
     */
    public int position;

    /**
     * Constructor
     * @param listener the optionCheckedListener
     * @param position the position in the list
     */
    public OptionSelectionViewHolder(OptionCheckedListener listener, int position) {
        // The position is sent back with every change; the adapter updates it when it reuses the
        // row for another slot.
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wts_list_item_option;
    }

    @Override
    public final void bind(String item) {
        selectedBox.setChecked(true);
        optionName.setText(item);
    }

    /**
     * Set the state of the checkbox to the given value
     * This does not trigger the {@link com.lanvevel.android.welcometoscotland.viewholders.OptionSelectionViewHolder.OptionCheckedListener}.
     *
     * @param checked the desired value of the checkbox
     */
    public final void setChecked(boolean checked) {
        selectedBox.setChecked(checked);
    }

    @OnClick(R.id.wts_check_box_option_selected)
    public void checkStateChanged() {
        // A click on the box has already toggled it by the time this runs, so the listener
        // receives the new checked state.
        listener.onOptionChecked(position, selectedBox.isChecked());
    }

    @OnClick(R.id.wts_text_view_option_name)
    public void textClicked() {
        //Toggle checked state and trigger optionCheckedListener as if it was clicked
        selectedBox.setChecked(!selectedBox.isChecked());
        // The text click toggles the box first, so the listener sees the same new state as a
        // direct tap on the box.
        checkStateChanged();
    }
}
