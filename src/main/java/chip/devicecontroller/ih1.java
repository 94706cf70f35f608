/*
 * Supplies a fresh attribute list callback for the time synchronization cluster on each get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ih1
    implements Supplier {
  public ih1() {}

  // The int argument is unused.
  public ih1(int i) {}

  @Override
  public final Object get() {
    return new
        ClusterInfoMapping.DelegatedTimeSynchronizationClusterAttributeListAttributeCallback();
  }
}
