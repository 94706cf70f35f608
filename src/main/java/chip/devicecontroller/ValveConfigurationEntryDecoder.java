/*
 * Casts the argument to Long and returns what ValveConfigurationAndControlCluster.a gives for it.
 * Any non-Long argument throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ValveConfigurationEntryDecoder implements Function {
  public ValveConfigurationEntryDecoder() {}

  @Override
  public final Object apply(Object obj) {
    Long l = (Long) obj;
    return ChipClusters.ValveConfigurationAndControlCluster.a(l);
  }

  public ValveConfigurationEntryDecoder(int i) {}
}
