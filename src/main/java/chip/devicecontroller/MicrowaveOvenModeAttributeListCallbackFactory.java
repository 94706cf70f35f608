/*
 * Each get call returns a newly created
 * DelegatedMicrowaveOvenModeClusterAttributeListAttributeCallback, so callers never share the same
 * callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class MicrowaveOvenModeAttributeListCallbackFactory implements Supplier<Object> {

  public MicrowaveOvenModeAttributeListCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedMicrowaveOvenModeClusterAttributeListAttributeCallback();
  }

  public MicrowaveOvenModeAttributeListCallbackFactory(int i) {}
}
