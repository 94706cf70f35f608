/*
 * Creates a new DelegatedValveConfigurationAndControlClusterCurrentStateAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zc3 implements Supplier {
  public zc3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterCurrentStateAttributeCallback();
  }

  public zc3(int i) {}
}
