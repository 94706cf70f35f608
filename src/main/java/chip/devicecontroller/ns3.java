/*
 * Supplier that yields a new DelegatedIntegerAttributeCallback on every get(), so no callback is
 * reused across requests.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ns3 implements Supplier
{
  public ns3() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public ns3(int i) {}
}
