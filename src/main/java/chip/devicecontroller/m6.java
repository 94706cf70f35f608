/*
 * Casts the argument to Long and returns what OperationalStateClusterOperationCompletionEvent.a
 * gives for it; any non-Long argument fails at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class m6 implements Function {
  public m6() {}

  @Override
  public final Object apply(final Object argument) {
    return ChipEventStructs.OperationalStateClusterOperationCompletionEvent.a(
            (Long) argument);
  }

  public m6(int i) {}
}
