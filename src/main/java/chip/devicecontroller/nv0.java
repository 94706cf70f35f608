/*
 * Raw Supplier whose get() creates a new DelegatedBooleanAttributeCallback each time and returns
 * it typed as Object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class nv0 implements Supplier
{
  public nv0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBooleanAttributeCallback();
  }

  public nv0(int i) {}
}
