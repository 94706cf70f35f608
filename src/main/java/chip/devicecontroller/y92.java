package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * Supplier that returns a new DoorLock lock-state callback from ClusterInfoMapping on every get
 * call.
 */
public final class y92 implements Supplier {
  public y92() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDoorLockClusterLockStateAttributeCallback();
  }

  public y92(int i) {}
}
