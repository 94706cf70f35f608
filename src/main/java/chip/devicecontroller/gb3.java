/*
 * Creates a new DelegatedIntegerAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gb3
    implements
      Supplier<Object> {
  public gb3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public gb3(int i) {}
}
