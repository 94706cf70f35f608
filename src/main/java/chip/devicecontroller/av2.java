/*
 * Supplies a new DelegatedOperationalCredentialsClusterEventListAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class av2 implements Supplier {
  public av2() {}

  public av2(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalCredentialsClusterEventListAttributeCallback();
  }
}
