/*
 * Function that casts its argument to Boolean and returns OtaSoftwareUpdateProviderCluster.c of
 * it, so non-Boolean arguments throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class OtaUpdateBooleanConverter implements Function {
  public OtaUpdateBooleanConverter() {}

  @Override
  public Object apply(Object arg) {
    return ChipClusters.OtaSoftwareUpdateProviderCluster.c((Boolean) arg);
  }

  public OtaUpdateBooleanConverter(int i) {}
}
