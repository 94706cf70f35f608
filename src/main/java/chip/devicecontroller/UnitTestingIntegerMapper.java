/*
 * Adapts UnitTestingCluster.u to Function: apply casts its argument to Integer and returns that
 * result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class UnitTestingIntegerMapper implements Function {
  public UnitTestingIntegerMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.UnitTestingCluster.u((Integer) obj);
  }

  public UnitTestingIntegerMapper(int i) {}
}
