/*
 * Function that casts its input to Integer and returns TimeSynchronizationCluster.a of it. A
 * non-Integer input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class f3
implements Function {
    public f3() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipClusters.TimeSynchronizationCluster.a((Integer)object);
    }

    public f3(int n) {
    }
}
