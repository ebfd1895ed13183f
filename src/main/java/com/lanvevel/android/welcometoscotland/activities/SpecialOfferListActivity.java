/*
 * Lists the special offers whose ids arrive in the intent. onCreate inflates the layout and sets
 * up the toolbar and its title. It then loads the offers for the id array through SpecialOfferLoad
 * and shows them with SpecialOfferAdapter in a vertical, non-reversed list.
 */
package com.lanvevel.android.welcometoscotland.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.geoguides.scotland.R;
import com.lanvevel.android.welcometoscotland.adapters.recycler.SpecialOfferAdapter;
import com.lanvevel.android.welcometoscotland.models.db.load.SpecialOfferLoad;

public class SpecialOfferListActivity extends BaseDownloadActivity {

    @InjectView(R.id.wts_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.wts_list_recycler_special_offer) protected RecyclerView recyclerView;

    /**
     * The ids travel as a long array under "offer_ids", the key onCreate reads them back with.
     */
    public static Intent createIntent(final Context context, final long[] offerIds) {
        final Intent intent = new Intent(context, SpecialOfferListActivity.class);
        intent.putExtra("offer_ids", offerIds);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wts_activity_special_offer_list);
        setupToolbar(toolbar);

        getSupportActionBar().setTitle(R.string.wts_title_special_offers);
        final long[] offerIds = getIntent().getLongArrayExtra("offer_ids");

        // Passing false for reverseLayout lays the items out from the top down.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The offers are loaded once, in onCreate, and this activity does not reload them on
        // resume.
        recyclerView.setAdapter(new SpecialOfferAdapter(this, SpecialOfferLoad.forIdArray(realm, offerIds)));
    }
}
