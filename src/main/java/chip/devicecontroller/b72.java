/*
 * Supplies a new DelegatedOtaSoftwareUpdateRequestorClusterAcceptedCommandListAttributeCallback on
 * every get call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b72 implements Supplier<Object> {
  public b72() {}

  public b72(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterAcceptedCommandListAttributeCallback();
  }
}
