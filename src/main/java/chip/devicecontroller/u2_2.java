/*
 * Stateless Function that casts its input to Long and returns whatever
 * ChipClusters.ScenesManagementCluster.b gives for that value.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Maps a Long value through ChipClusters.ScenesManagementCluster.b.
 */
public final class u2_2 implements Function {
    public u2_2() {}

    @Override
    public final Object apply(Object value) {
        return ChipClusters.ScenesManagementCluster.b((Long) value);
    }

    public u2_2(int i) {}
}
