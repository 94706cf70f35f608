/*
 * Supplier that returns a new DelegatedColorControlClusterPrimary1IntensityAttributeCallback on
 * every get, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class fd2
implements Supplier {
    public fd2() {
    }

    @Override
    public final Object get() {
        return new ClusterInfoMapping.DelegatedColorControlClusterPrimary1IntensityAttributeCallback();
    }

    public fd2(int n) {
    }
}
