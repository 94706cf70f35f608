/*
 * Creates one delegated integer attribute callback per get call and returns it as Object; the
 * supplier holds no fields.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IntegerAttributeCallbackSupplierFifth
    implements Supplier<Object> {
  public IntegerAttributeCallbackSupplierFifth() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  public IntegerAttributeCallbackSupplierFifth(int i) {}
}
