/*
 * Function that casts its argument to ArrayList and returns what ChipClusters.MessagesCluster.a
 * gives for that list; any other input type fails the cast.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class o1_2 implements Function
{
  public o1_2() {}

  @Override
  public final Object apply(final Object o) {
    return ChipClusters.MessagesCluster.a((ArrayList)o);
  }

  public o1_2(int i) {}
}
