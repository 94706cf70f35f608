/*
 * Casts the value to Boolean and returns what ChipClusters.UnitTestingCluster.d gives for it;
 * other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class j3 implements Function<Object, Object> {
  public j3() {}

  public j3(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipClusters.UnitTestingCluster.d((Boolean) value);
  }
}
