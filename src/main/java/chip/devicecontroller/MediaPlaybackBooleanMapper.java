/*
 * Function that casts its input to Boolean and returns
 * ChipClusters.MediaPlaybackCluster.mapBooleanValue of it; non-null inputs of other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MediaPlaybackBooleanMapper implements Function {
    public MediaPlaybackBooleanMapper() {}

    @Override
    public final Object apply(Object value) {
        return ChipClusters.MediaPlaybackCluster.mapBooleanValue((Boolean) value);
    }

    public MediaPlaybackBooleanMapper(int i) {}
}
