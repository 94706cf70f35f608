/*
 * Supplier returning a fresh
 * ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterEventListAttributeCallback on each get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class k23
    implements Supplier {
  public k23() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterEventListAttributeCallback();
  }

  public k23(int i) {}
}
