/*
 * Creates a new DelegatedOtaSoftwareUpdateProviderClusterGeneratedCommandListAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zj1 implements Supplier {
  public zj1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateProviderClusterGeneratedCommandListAttributeCallback();
  }

  public zj1(int i) {}
}
