/*
 * Array element decoder: map passes the TLV element unchanged to
 * ChipStructs.PowerSourceClusterBatChargeFaultChangeType.c and returns that call's result, typed
 * as Object.
 */
package chip.devicecontroller;

/**
 * Decodes a single TLV element through ChipStructs.PowerSourceClusterBatChargeFaultChangeType.c.
 */
public final class ue implements ChipTLVType.ArrayDecodeMapMethod {
    public ue() {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType element) {
        return ChipStructs.PowerSourceClusterBatChargeFaultChangeType.c(element);
    }

    public ue(int i) {}
}
