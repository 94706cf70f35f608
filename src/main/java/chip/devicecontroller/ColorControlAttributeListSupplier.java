/*
 * Supplies a new ClusterInfoMapping.DelegatedColorControlClusterAttributeListAttributeCallback on
 * each get call, so every caller holds its own callback and none is shared between them.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ColorControlAttributeListSupplier implements Supplier {
  public ColorControlAttributeListSupplier() {}

  public ColorControlAttributeListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterAttributeListAttributeCallback();
  }
}
