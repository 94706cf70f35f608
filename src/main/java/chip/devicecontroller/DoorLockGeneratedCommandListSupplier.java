/*
 * Each get call returns a new generated command list attribute callback for the door lock cluster,
 * so no instance is shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class DoorLockGeneratedCommandListSupplier implements Supplier {
  public DoorLockGeneratedCommandListSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping
        .DelegatedDoorLockClusterGeneratedCommandListAttributeCallback();
  }

  public DoorLockGeneratedCommandListSupplier(int i) {}
}
