/*
 * Creates a new DelegatedBooleanAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ge1
    implements
      Supplier<Object> {
  public ge1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public ge1(int i) {}
}
