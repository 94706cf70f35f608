/*
 * Creates a new DelegatedColorControlClusterGeneratedCommandListAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zb2 implements Supplier {
  public zb2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterGeneratedCommandListAttributeCallback();
  }

  public zb2(int i) {}
}
