/*
 * Passes a Long to
 * ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.mapLongField and returns its
 * result through the raw Function interface.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MeasurementRangeStructFunction implements Function {
      public MeasurementRangeStructFunction() {}

      @Override
      public Object apply(Object value) {
        // The cast throws ClassCastException for non-Long values.
        return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.mapLongField((Long) value);
      }

      public MeasurementRangeStructFunction(int i) {}
}
