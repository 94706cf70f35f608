/*
 * Array element decoder: map hands each TLV element to
 * ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.decodeTlv and
 * returns that call's result unchanged, typed as a plain Object.
 */
package chip.devicecontroller;

/**
 * Decodes a single TLV element into a ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.
 */
public final class uc implements ChipTLVType.ArrayDecodeMapMethod {
    public uc() {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType element) {
        return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.decodeTlv(element);
    }

    public uc(int i) {}
}
