/*
 * Supplies a new ClusterInfoMapping.DelegatedCharStringAttributeCallback on every get call, so no
 * instance is reused.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e44 implements Supplier {
  public e44() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedCharStringAttributeCallback(); }

  public e44(int variant) {}
}
