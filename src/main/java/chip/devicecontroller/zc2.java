/*
 * Creates a new DelegatedColorControlClusterNumberOfPrimariesAttributeCallback on every get call;
 * the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zc2 implements Supplier {
  public zc2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedColorControlClusterNumberOfPrimariesAttributeCallback();
  }

  public zc2(int i) {}
}
