/*
 * Creates a new DelegatedLongAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ga1
    implements
      Supplier<Object> {
  public ga1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public ga1(int i) {}
}
