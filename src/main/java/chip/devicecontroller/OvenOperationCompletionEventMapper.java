/*
 * Adapts OvenCavityOperationalStateClusterOperationCompletionEvent.a to Function: apply casts its
 * argument to Long, so another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class OvenOperationCompletionEventMapper implements Function {
  public OvenOperationCompletionEventMapper() {}

  @Override
  public final Object apply(Object obj) {
    return ChipEventStructs.OvenCavityOperationalStateClusterOperationCompletionEvent.a((Long) obj);
  }

  public OvenOperationCompletionEventMapper(int i) {}
}
