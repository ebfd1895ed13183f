package com.lanvevel.android.welcometoscotland.models.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvevel.android.welcometoscotland.enums.ActivityLogChangeType;
import com.lanvevel.android.welcometoscotland.format.KeyGenerator;
import com.lanvevel.android.welcometoscotland.models.attractions.Detail;
import com.lanvevel.android.welcometoscotland.models.attractions.Entity;

import java.util.Date;

public class ActivityLogChange {
    @Expose
    @SerializedName("listingTable")
    private Entity entity;
    @Expose
    @SerializedName("listingId")
    private long id;
    @Expose
    private ActivityLogChangeType type;
    @Expose
    private Detail changed;
    private Date timestamp;

    /**
     * Entity for which the change has been made.
     */
    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * ID of the object that has been changed.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Type of change that should be applied to the item.
     */
    public ActivityLogChangeType getType() {
        return type;
    }

    public void setType(ActivityLogChangeType type) {
        this.type = type;
    }

    /**
     * Changed data of the item.
     */
    public Detail getChanged() {
        return changed;
    }

    public void setChanged(Detail changed) {
        this.changed = changed;
    }

    /**
     * Time at which the change has happened.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }


    public void prepare() {
        changed.setKey(KeyGenerator.generateKey(entity, id));
    }

}
