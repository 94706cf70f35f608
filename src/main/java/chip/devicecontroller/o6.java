/*
 * Casts the input to Long and returns the result of
 * OvenCavityOperationalStateClusterOperationCompletionEvent.b; other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o6 implements Function {
  public o6() {}

  @Override
  public final Object apply(Object value) {
    return ChipEventStructs.OvenCavityOperationalStateClusterOperationCompletionEvent.b((Long) value);
  }

  public o6(int i) {}
}
