/*
 * Function that casts its input to ArrayList and returns UnitTestingCluster.f of that list; other
 * types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class y3 implements Function {
  public y3() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.UnitTestingCluster.f((ArrayList) obj);
  }

  public y3(int i) {}
}
