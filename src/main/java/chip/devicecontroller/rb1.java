/*
 * Supplies a fresh DelegatedBinaryInputBasicClusterGeneratedCommandListAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class rb1 implements Supplier {
  public rb1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBinaryInputBasicClusterGeneratedCommandListAttributeCallback();
  }

  public rb1(int i) {}
}
