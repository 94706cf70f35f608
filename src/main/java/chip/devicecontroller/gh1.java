/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gh1
    implements
      Supplier<Object> {
  public gh1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public gh1(int i) {}
}
