/*
 * Adapts OtaSoftwareUpdateProviderCluster.b to Function: apply casts its argument to Integer and
 * returns that call's result.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class OtaProviderIntegerMapper implements Function {
  public OtaProviderIntegerMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipClusters.OtaSoftwareUpdateProviderCluster.b((Integer) obj);
  }

  public OtaProviderIntegerMapper(int i) {}
}
