/*
 * Creates a new door lock AttributeList callback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ga3
    implements
      Supplier<Object> {
  public ga3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedDoorLockClusterAttributeListAttributeCallback();
  }

  public ga3(int i) {}
}
