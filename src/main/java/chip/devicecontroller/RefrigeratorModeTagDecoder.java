/*
 * Serves as a ChipTLVType.ArrayDecodeMapMethod. It turns each decoded BaseTLVType element into a
 * RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct by delegating entirely to
 * that struct's static decodeTlv.
 */
package chip.devicecontroller;

public final class RefrigeratorModeTagDecoder implements ChipTLVType.ArrayDecodeMapMethod {
    public RefrigeratorModeTagDecoder() {}

    public RefrigeratorModeTagDecoder(int i) {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayDecodeMapMethod
    public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
        return ChipStructs.RefrigeratorAndTemperatureControlledCabinetModeClusterModeTagStruct.decodeTlv(baseTLVType);
    }
}
