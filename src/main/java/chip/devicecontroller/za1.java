/*
 * Creates a new DelegatedOperationalStateClusterCurrentPhaseAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class za1 implements Supplier {
  public za1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterCurrentPhaseAttributeCallback();
  }

  public za1(int i) {}
}
