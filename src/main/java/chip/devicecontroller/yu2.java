/*
 * Supplies a new DelegatedOperationalCredentialsClusterAcceptedCommandListAttributeCallback, typed
 * as the OperationalCredentialsCluster accepted-command-list callback interface, on every get
 * call, so each call yields a distinct instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class yu2 implements Supplier<ChipClusters.OperationalCredentialsCluster.AcceptedCommandListAttributeCallback> {
    public yu2() {}

    public yu2(int i) {}

    @Override
    public final ChipClusters.OperationalCredentialsCluster.AcceptedCommandListAttributeCallback get() {
        return new ClusterInfoMapping.DelegatedOperationalCredentialsClusterAcceptedCommandListAttributeCallback();
    }
}
