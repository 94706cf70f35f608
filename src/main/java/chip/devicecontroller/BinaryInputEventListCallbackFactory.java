/*
 * Each get supplies a new DelegatedBinaryInputBasicClusterEventListAttributeCallback, so each
 * caller that asks for a callback receives a separate object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BinaryInputEventListCallbackFactory implements Supplier<Object> {

  public BinaryInputEventListCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBinaryInputBasicClusterEventListAttributeCallback();
  }

  public BinaryInputEventListCallbackFactory(int i) {}
}
