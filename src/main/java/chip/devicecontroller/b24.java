/*
 * Supplies a new DelegatedCharStringAttributeCallback on every get call, so callers never share
 * one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b24 implements Supplier {
  public b24() {}

  public b24(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }
}
