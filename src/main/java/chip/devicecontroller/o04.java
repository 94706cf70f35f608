/*
 * Supplier whose get() returns a newly built DelegatedIntegerAttributeCallback, never a shared
 * one.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o04 implements Supplier
{
  public o04() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public o04(int i) {}
}
