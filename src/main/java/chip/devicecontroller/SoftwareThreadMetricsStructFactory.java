/*
 * Converts a Long through the thread metrics struct's static encodeLongValue; an input of another
 * type fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

final public class SoftwareThreadMetricsStructFactory implements Function {
  public SoftwareThreadMetricsStructFactory() {}

  @Override
  public Object apply(Object input) {
    return ChipStructs.SoftwareDiagnosticsClusterThreadMetricsStruct.encodeLongValue((Long) input);
  }

  public SoftwareThreadMetricsStructFactory(int i) {}
}
