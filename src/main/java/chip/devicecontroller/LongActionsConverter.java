/*
 * Function that casts its argument to Long and returns ActionsCluster.e of it, so non-Long
 * arguments throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class LongActionsConverter implements Function {
  public LongActionsConverter() {}

  @Override
  public Object apply(Object arg) {
    return ChipClusters.ActionsCluster.e((Long) arg);
  }

  public LongActionsConverter(int i) {}
}
