/*
 * Creates a new DelegatedLongAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gj3
    implements
      Supplier<Object> {
  public gj3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  public gj3(int i) {}
}
