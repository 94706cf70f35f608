/*
 * Builds a fresh DelegatedProxyValidClusterAcceptedCommandListAttributeCallback on each get call,
 * so callers never share an instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class m90 implements Supplier {
  public m90() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedProxyValidClusterAcceptedCommandListAttributeCallback();
  }

  public m90(int i) {}
}
