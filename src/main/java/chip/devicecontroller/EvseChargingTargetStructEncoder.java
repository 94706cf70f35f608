/*
 * Serves as a ChipTLVType.ArrayEncodeMapMethod that encodes each
 * EnergyEvseClusterChargingTargetStruct element through its own encodeTlv. An element of another
 * type fails the cast with ClassCastException.
 */
package chip.devicecontroller;

public final class EvseChargingTargetStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
    public EvseChargingTargetStructEncoder() {}

    public EvseChargingTargetStructEncoder(int i) {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
    public final ChipTLVType.BaseTLVType map(Object obj) {
        return ((ChipStructs.EnergyEvseClusterChargingTargetStruct) obj).encodeTlv();
    }
}
