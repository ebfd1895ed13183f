package com.lanvevel.android.welcometoscotland.data;

import java.util.Map;

public interface Solidifiable<T> {
    String getUniqueKey();

    T makeSolid();

    T makeSolid(Map<String, Solidifiable<?>> existingHosts);

    /**
     * Unlike makeLightSolid, this variant also manages relations through existingHosts.
     */
    T makeSolid(Map<String, Solidifiable<?>> existingHosts, T existingHost);

    /**
     * As {@link #makeSolid(Map, Object)} but does not attempt to manage relations.
     *
     * @return the managed object.
     */
    T makeLightSolid();
}
