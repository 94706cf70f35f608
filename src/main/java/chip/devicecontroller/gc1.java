/*
 * Creates a new DelegatedCharStringAttributeCallback on every get call, so each caller gets its
 * own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gc1
    implements
      Supplier<Object> {
  public gc1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCharStringAttributeCallback();
  }

  public gc1(int i) {}
}
