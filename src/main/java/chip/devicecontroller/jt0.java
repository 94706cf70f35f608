/*
 * Supplier returning a new ClusterInfoMapping.DelegatedOnOffClusterEventListAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jt0
    implements Supplier {
  public jt0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOnOffClusterEventListAttributeCallback();
  }

  public jt0(int i) {}
}
