/*
 * Returns a distinct delegated integer attribute callback from each get call; having no fields,
 * one supplier can be reused freely.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierFourth
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplierFourth() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierFourth(int i) {}
}
