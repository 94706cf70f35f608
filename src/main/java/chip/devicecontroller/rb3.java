/*
 * Supplies a fresh DelegatedValveConfigurationAndControlClusterTargetStateAttributeCallback on
 * every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class rb3 implements Supplier {
  public rb3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedValveConfigurationAndControlClusterTargetStateAttributeCallback();
  }

  public rb3(int i) {}
}
