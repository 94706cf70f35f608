/*
 * Returns the result of the operational state completion event's mapLongValue for the given value;
 * apply first casts its argument to Long, so any other type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class OperationCompletionEventDecoder
    implements Function<Object, Object> {
  public OperationCompletionEventDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object value) {
    return  ChipEventStructs.OperationalStateClusterOperationCompletionEvent.mapLongValue((Long) value);
  }

  public OperationCompletionEventDecoder(int i) {}
}
