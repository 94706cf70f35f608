/*
 * Adapts ChipClusters.AccountLoginCluster.b to the Function interface. The input is cast to Long
 * first, so any other argument type throws ClassCastException before b runs.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class AccountLoginClusterMapper implements Function {
    public AccountLoginClusterMapper() {}

    public AccountLoginClusterMapper(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ChipClusters.AccountLoginCluster.b((Long) obj);
    }
}
