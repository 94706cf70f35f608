/*
 * Creates a new DelegatedBooleanAttributeCallback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class g83
    implements
      Supplier<Object> {
  public g83() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public g83(int i) {}
}
