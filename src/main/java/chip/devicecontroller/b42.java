/*
 * Supplies a new DelegatedEnergyEvseModeClusterAttributeListAttributeCallback on every get call;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b42 implements Supplier<Object> {
  public b42() {}

  public b42(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedEnergyEvseModeClusterAttributeListAttributeCallback();
  }
}
