/*
 * Creates a new DelegatedLongAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gi2
    implements
      Supplier<Object> {
  public gi2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public gi2(int i) {}
}
