/*
 * Maps each Integer array element to TLV through ActionsClusterEndpointListStruct.b; a non-Integer
 * element throws ClassCastException.
 */
package chip.devicecontroller;

public final class v7 implements ChipTLVType.ArrayEncodeMapMethod {
    public v7() {
    }

    @Override
    public final ChipTLVType.BaseTLVType map(Object obj) {
        return ChipStructs.ActionsClusterEndpointListStruct.b((Integer) obj);
    }

    public v7(int i) {
    }
}
