/*
 * Casts the argument to Long and returns SoftwareDiagnosticsClusterThreadMetricsStruct.a's result
 * for it. Arguments of any other type throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ThreadMetricsStructFactory implements Function {
  public ThreadMetricsStructFactory() {}

  @Override
  public final Object apply(Object obj) {
    Long l = (Long) obj;
    return ChipStructs.SoftwareDiagnosticsClusterThreadMetricsStruct.a(l);
  }

  public ThreadMetricsStructFactory(int i) {}
}
