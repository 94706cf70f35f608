/*
 * Returns a newly created DelegatedProxyValidClusterEventListAttributeCallback on every get call,
 * so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o90 implements Supplier {
  public o90() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedProxyValidClusterEventListAttributeCallback();
  }

  public o90(int i) {}
}
