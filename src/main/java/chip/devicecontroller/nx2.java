/*
 * Raw Supplier that creates a new DelegatedDescriptorClusterPartsListAttributeCallback on each
 * get() and returns it as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nx2 implements Supplier
{
  public nx2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDescriptorClusterPartsListAttributeCallback();
  }

  public nx2(int i) {}
}
