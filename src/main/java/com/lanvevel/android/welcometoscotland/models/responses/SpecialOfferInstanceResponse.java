package com.lanvevel.android.welcometoscotland.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The instance of a special offer the API hands out, with the code to show.
 */
public class SpecialOfferInstanceResponse {

    @Expose
    private Instance instance;

    public Instance getInstance() {
        return instance;
    }

    public static class Instance {

        @Expose
        @SerializedName("instance_code")
        private String instanceCode;

        public String getInstanceCode() {
            return instanceCode;
        }
    }
}
