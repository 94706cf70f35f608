/*
 * Supplies a new UTC time attribute callback from ClusterInfoMapping on each get() call, typed as
 * Object through the raw Supplier.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class TimeSyncUtcTimeSupplier implements Supplier {
  public TimeSyncUtcTimeSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterUTCTimeAttributeCallback();
  }

  public TimeSyncUtcTimeSupplier(int i) {}
}
