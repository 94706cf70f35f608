/*
 * Supplier returning a fresh
 * ClusterInfoMapping.DelegatedModeSelectClusterSupportedModesAttributeCallback on each get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jv1
    implements Supplier {
  public jv1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedModeSelectClusterSupportedModesAttributeCallback();
  }

  public jv1(int i) {}
}
