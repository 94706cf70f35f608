/*
 * Supplies a new DelegatedSwitchClusterAcceptedCommandListAttributeCallback on every get call; the
 * int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b44 implements Supplier<Object> {
  public b44() {}

  public b44(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedSwitchClusterAcceptedCommandListAttributeCallback();
  }
}
