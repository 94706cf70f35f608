/*
 * Function that casts its input to Long and returns NetworkCommissioningCluster.e of it. A
 * non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class f2_2
implements Function {
    public f2_2() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipClusters.NetworkCommissioningCluster.e((Long)object);
    }

    public f2_2(int n) {
    }
}
