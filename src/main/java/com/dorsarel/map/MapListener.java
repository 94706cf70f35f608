/*
 * Callbacks for map events; each method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package com.dorsarel.map;

import com.dorsarel.model2.LocationZone;

public interface MapListener {
    default void onMapChanged() {
    }

    default void onStateChanged(byte state) {
    }

    default void onLevelChanged(int level) {
    }

    default void onMarkerSelected(LocationZone zone) {
    }

    default void onLoadingChanged(boolean loading) {
    }

}
