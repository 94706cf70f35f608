/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ga2
    implements
      Supplier<Object> {
  public ga2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ga2(int i) {}
}
