package com.lanvevel.android.welcometoscotland.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvevel.android.welcometoscotland.models.attractions.SpecialOffer;

import java.util.List;

/**
 * One page of the special offers of an entity, as the API sends them.
 */
public class SpecialOffersResponse {

    @Expose
    @SerializedName("special_offers")
    private List<SpecialOffer> specialOffers;

    public List<SpecialOffer> getSpecialOffers() {
        return specialOffers;
    }
}
