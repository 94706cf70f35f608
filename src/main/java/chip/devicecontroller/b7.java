/*
 * Casts the input to Long and hands it to RvcOperationalStateClusterOperationCompletionEvent.b; a
 * non-Long input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class b7 implements Function<Object, Object> {
  public b7() {}

  public b7(int i) {}

  @Override
  public Object apply(Object value) {
    return ChipEventStructs.RvcOperationalStateClusterOperationCompletionEvent.b((Long)value);
  }
}
