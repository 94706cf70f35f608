/*
 * Supplier that creates a new DelegatedColorControlClusterPrimary5IntensityAttributeCallback on
 * each get() call, so every caller gets its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ke2 implements Supplier {
  public ke2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterPrimary5IntensityAttributeCallback();
  }

  public ke2(int i) {}
}
