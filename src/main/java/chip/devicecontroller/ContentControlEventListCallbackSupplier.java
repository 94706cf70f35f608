/*
 * Supplies a new DelegatedContentControlClusterEventListAttributeCallback each time get() is
 * called, so every caller receives its own callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ContentControlEventListCallbackSupplier implements Supplier {
  public ContentControlEventListCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedContentControlClusterEventListAttributeCallback();
  }

  public ContentControlEventListCallbackSupplier(int i) {}
}
