/*
 * Casts its argument to Integer and returns what ChipClusters.UnitTestingCluster.j gives for it;
 * other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r3 implements Function {
  public r3() {}

  @Override
  public final Object apply(Object object) {
    final Integer obj = (Integer) object;
    return ChipClusters.UnitTestingCluster.j(obj);
  }

  public r3(int i) {}
}
