/*
 * Returns a new DelegatedUnitTestingClusterListStructOctetStringAttributeCallback from each get
 * call, so each caller gets a separate callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ListStructOctetStringCallbackFactory implements Supplier<Object> {

  public ListStructOctetStringCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedUnitTestingClusterListStructOctetStringAttributeCallback();
  }

  public ListStructOctetStringCallbackFactory(int i) {}
}
