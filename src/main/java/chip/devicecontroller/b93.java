/*
 * Supplies a new DelegatedLongAttributeCallback on every get call; no state is kept.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b93 implements Supplier<Object> {
  public b93() {}

  public b93(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }
}
