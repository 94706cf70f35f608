package chip.devicecontroller;

import java.util.function.Function;

public final class ActionListDecoder
    implements Function<Object, Object> {
  public ActionListDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object value) {
    // An Integer is not widened; any non-Long, non-null value throws ClassCastException.
    return  ChipClusters.ActionsCluster.mapLongValue((Long) value);
  }

  public ActionListDecoder(int i) {}
}
