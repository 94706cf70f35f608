/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gd1
    implements
      Supplier<Object> {
  public gd1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public gd1(int i) {}
}
