/*
 * Answers getSelectedIds from the renderer with a fresh list on each call, or null when there is
 * no map bean.
 */
package com.dorsarel.zone;

import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取选择区域的id
 */
public class SelectedIdsLayer extends MapLayer {

    public SelectedIdsLayer(MapRenderer mapState) {
        super(mapState);
    }

    @Override
    public List<Integer> getSelectedIds() {
        final MapBean mapSource = mapState.mapSource;
        if (mapSource != null) {
            if (mapState.level == 5) {
                // At level 5, skipIds is created on the bean if missing. The copy, not the bean's
                // list, gets 1 appended.
                if (mapSource.skipIds == null) {
                    mapSource.skipIds = new ArrayList<>();
                }
                ArrayList<Integer> result = new ArrayList<>(mapSource.skipIds);
                result.add(1);
                return result;
            }
            // Other levels return a copy of the renderer's ids.
            List<Integer> ids = this.mapState.getIds();
            return new ArrayList<>(ids);
        }
        return null;
    }
}
