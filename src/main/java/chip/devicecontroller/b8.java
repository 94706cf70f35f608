/*
 * Casts the input to Long and passes it to BindingClusterTargetStruct.d; other input types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class b8 implements Function<Object, Object> {
  public b8() {}

  public b8(int i) {}

  @Override
  public Object apply(Object value) {
    return ChipStructs.BindingClusterTargetStruct.d((Long)value);
  }
}
