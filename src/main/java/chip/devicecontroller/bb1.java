/*
 * Supplies a new DelegatedOperationalStateClusterCountdownTimeAttributeCallback on every get call;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class bb1 implements Supplier<Object> {
  public bb1() {}

  public bb1(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterCountdownTimeAttributeCallback();
  }
}
