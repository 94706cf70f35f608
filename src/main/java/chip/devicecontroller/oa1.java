/*
 * Returns a newly created DelegatedOperationalStateClusterEventListAttributeCallback on every get
 * call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oa1 implements Supplier {
  public oa1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOperationalStateClusterEventListAttributeCallback();
  }

  public oa1(int i) {}
}
