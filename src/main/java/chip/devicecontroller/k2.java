/*
 * Function that casts its argument to Boolean and returns
 * ChipClusters.OperationalCredentialsCluster.b of it; other types fail the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k2
    implements Function {
  public k2() {}

  @Override
  public final Object apply(Object value) {
    return ChipClusters.OperationalCredentialsCluster.b((Boolean) value);
  }

  public k2(int i) {}
}
