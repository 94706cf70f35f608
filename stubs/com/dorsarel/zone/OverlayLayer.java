// Stand-in for the robot SDK's layer of map previews (map type 11, the history list): it draws the map as the SDK's MapLayer does.
package com.dorsarel.zone;

import com.dorsarel.map.MapRenderer;

public class OverlayLayer extends MapLayer {

    public OverlayLayer(MapRenderer state) {
        super(state);
    }
}
