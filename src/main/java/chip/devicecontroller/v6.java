/*
 * Maps each TLV array element through PowerSourceClusterBatFaultChangeEvent.d and returns its
 * result; the int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class v6 implements ChipTLVType.ArrayDecodeMapMethod {
    public v6() {
    }

    @Override
    public final Object map(ChipTLVType.BaseTLVType source) {
        return ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.d(source);
    }

    public v6(int i) {
    }
}
