/*
 * Builds a new delegated callback for the OTA software update requestor's default OTA providers
 * attribute on every get call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class OtaDefaultProvidersCallbackSupplier
    implements Supplier<Object> {
  public OtaDefaultProvidersCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOtaSoftwareUpdateRequestorClusterDefaultOTAProvidersAttributeCallback();
  }

  public OtaDefaultProvidersCallbackSupplier(int i) {}
}
