package com.lanvevel.android.welcometoscotland.models.attractions.supporting;

import com.lanvevel.android.welcometoscotland.data.Solidifiable;
import com.lanvevel.android.welcometoscotland.models.db.AbstractModelContainer;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmImage;
import com.lanvevel.android.welcometoscotland.models.db.store.RealmRepresentation;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simpler data model for Attraction image holding other image variants (representations),
 * backed by a Realm model
 */
public class Image extends AbstractModelContainer<RealmImage> implements Solidifiable<Image> {

    @Override
    public Image makeSolid() {
        // Starts with an empty relations map, so this image is the root of the copy.
        return makeSolid(new HashMap<String, Solidifiable<?>>());
    }

    @Override
    public Image makeSolid(Map<String, Solidifiable<?>> relations) {
        // Copies id and base URL first, then hands that copy on so its representations are filled
        // in.
        return makeSolid(relations, makeLightSolid());
    }

    /**
     * @param id the id of the image
     * @param baseUrl The unique base 'name' provided of the image (combined with a prefix to give
     * full URL)
     */
    public Image(long id, String baseUrl) {
        super(new RealmImage());
        realmModel.setId(id);
        realmModel.setBaseUrl(baseUrl);
    }

    public Image(RealmImage realmImage) {
        super(realmImage);
    }

    /**
     * Get ID
     * @return the unique id of the image
     */
    public long getId() {
        return realmModel.getId();
    }

    /**
     * Get base URL
     * @return the base url of the image
     */
    public String getBaseUrl() {
        return realmModel.getBaseUrl();
    }

    /**
     * Get representations
     * @return This object's representations field
     */
    public List<Representation> getRepresentations() {
        // Always returns a new list, empty when the stored list is null. Changing it does not
        // change the stored model.
        List<Representation> representations = new ArrayList<>();

        if (realmModel.getRepresentations() != null) {
            for (RealmRepresentation realmRepresentation : realmModel.getRepresentations()) {
                representations.add(new Representation(realmRepresentation));
            }
        }

        return representations;
    }

    /**
     * Set representations
     * @param representations This object's representations field
     */
    public void setRepresentations(List<Representation> representations) {
        // Replaces the whole stored list with the given items, in the same order. The argument
        // must not be null.
        RealmList<RealmRepresentation> realmRepresentations = new RealmList<>();
        for (Representation representation : representations) {
            realmRepresentations.add(representation.getRealmModel());
        }

        realmModel.setRepresentations(realmRepresentations);
    }

    /**
     * Builds url for image with a base url
     * @param urlBase Url base/root, unless the system property "images.endpoint" names another
     * @return a working url for the image, or an empty string if it has no representations
     */
    public String buildUrl(String urlBase) {
        // Only the first representation is used, and no separators are added. For example, "a/" +
        // "b/" + "c.jpg" gives "a/b/c.jpg".
        StringBuilder url = new StringBuilder(System.getProperty("images.endpoint", urlBase) + realmModel.getBaseUrl());

        List<RealmRepresentation> reps = realmModel.getRepresentations();
        if (reps != null && reps.size() != 0) {
            RealmRepresentation rep = reps.get(0);
            url.append(rep.getFilename());
        } else {
            // Handle case where image has no representations
            url = new StringBuilder("");
        }

        return url.toString();
    }

    @Override
    public String getUniqueKey() {
        // The id is written as a decimal string, so 42 becomes "42".
        return "" + getId();
    }

    @Override
    public Image makeSolid(Map<String, Solidifiable<?>> relations, Image result) {

        if (getRepresentations() != null) {
            // Representations are copied after the light copy, using the same relations map.
            result.setRepresentations(solidify(relations, getRepresentations()));
        }

        return result;
    }

    @Override
    public Image makeLightSolid() {

        // The object is unusable once it has been deleted or its Realm closed, so stop here rather
        // than read its fields.
        if (!realmModel.isValid()) {
            throw new IllegalStateException("Connection to realm has been lost");
        }

        // The new image holds only id and base URL; representations are added by
        // makeSolid(relations, result).
        return new Image(getId(), getBaseUrl());
    }
}
