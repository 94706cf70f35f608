/*
 * ArrayEncodeMapMethod that casts each element to ModeSelectClusterSemanticTagStruct and returns
 * its encodeTlv result. Other element types throw ClassCastException.
 */
package chip.devicecontroller;

public final class fe
implements ChipTLVType.ArrayEncodeMapMethod {
    public fe() {
    }

    @Override
    public final ChipTLVType.BaseTLVType map(Object object) {
        return ((ChipStructs.ModeSelectClusterSemanticTagStruct)object).encodeTlv();
    }

    public fe(int n) {
    }
}
