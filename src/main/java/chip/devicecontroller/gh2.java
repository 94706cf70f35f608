/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gh2
    implements
      Supplier<Object> {
  public gh2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public gh2(int i) {}
}
