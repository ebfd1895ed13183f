/*
 * Lets the user pick one language from a list built from every Lang value and then confirm it.
 * Selection state lives in the LanguageSelect items held by the adapter. The list starts with the
 * first item selected, and each tap marks only the tapped item, reports it to the host and
 * refreshes the list. The confirm button, wired through ButterKnife, tells the host to proceed
 * when an item is selected. The host activity acts as the LanguageSelectionListener delegate
 * between onAttach and onDetach.
 */
package com.lanvevel.android.welcometoscotland.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.geoguides.scotland.R;
import com.lanvevel.android.common.lib.adapter.FactoryArrayAdapter;
import com.lanvevel.android.common.lib.fragments.BaseFragment;
import com.lanvevel.android.welcometoscotland.enums.Lang;
import com.lanvevel.android.welcometoscotland.factory.LanguageSelectAdapter;
import com.lanvevel.android.welcometoscotland.models.LanguageSelect;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionFragment extends BaseFragment{

    public static final String TAG = LanguageSelectionFragment.class.getSimpleName();

    private LanguageSelectionListener delegate;

    private FactoryArrayAdapter<LanguageSelect> adapter;

    @InjectView(R.id.wts_language_select_list)
    protected ListView listView;

    @InjectView(R.id.wts_language_select_button_confirm)
    protected Button confirmButton;

    public interface LanguageSelectionListener {

        void onLanguageSelected(LanguageSelect languageSelected);

        void onConfirmed();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // LanguageSelectionListener.
        delegate = (LanguageSelectionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, final Bundle savedInstanceState){
        return inflater.inflate(R.layout.wts_fragment_language_selection,
                container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // listView must already be bound at this point, because setAdapter is called on it next.
        adapter = new FactoryArrayAdapter<>(getActivity(),
                new LanguageSelectAdapter(), createLanguageList());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                LanguageSelect languageSelected = adapter.getItem(position);
                // Clears every other item and marks the tapped one, so exactly one item stays
                // selected; tapping position 2 of four gives false, false, true, false.
                for (int i = 0 ; i < adapter.getCount() ; i++) {
                    adapter.getItem(i).setSelected(i == position);
                }
                delegate.onLanguageSelected(languageSelected);
                // notifyDataSetChanged makes the list redraw each row with its new selected state.
                adapter.notifyDataSetChanged();
                // The button shows the confirm string from the first tap onwards.
                confirmButton.setText(getString(R.string.wts_button_confirm));
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetach(){
        super.onDetach();

        delegate = null;
    }

    //====================================================================================
    // Listeners
    //====================================================================================

    @OnClick(R.id.wts_language_select_button_confirm)
    protected void onConfirmButtonPressed() {

        // Calls onConfirmed once for each selected item. The click listener keeps the selection to
        // a single item, so this means one call. An empty list gives no call.
        for(int i = 0 ; i < adapter.getCount() ; i++){
            if(adapter.getItem(i).isSelected()){
                delegate.onConfirmed();
            }
        }

    }

    //====================================================================================
    // Private Methods
    //====================================================================================

    /**
     * Creates the list of available languages, with the first one selected.
     * @return the list
     */
    private List<LanguageSelect> createLanguageList(){

        List<LanguageSelect> languageSelectList = new ArrayList<>(Lang.values().length);

        for(Lang language: Lang.values()){
            languageSelectList.add(new LanguageSelect(language));
        }

        // Guards against an empty Lang enum, where get(0) would throw.
        if(!languageSelectList.isEmpty()){
            languageSelectList.get(0).setSelected(true);
        }

        return languageSelectList;
    }

}
