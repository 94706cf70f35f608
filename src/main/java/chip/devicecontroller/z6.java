/*
 * Maps one array element to TLV by casting it to Integer and returning
 * PowerSourceClusterWiredFaultChangeEvent.d's result.
 */
package chip.devicecontroller;

public final class z6 implements ChipTLVType.ArrayEncodeMapMethod {
    public z6() {}

    public z6(int i) {}

    @Override public final ChipTLVType.BaseTLVType map(Object obj) {
        return ChipEventStructs.PowerSourceClusterWiredFaultChangeEvent.d((Integer) obj);
    }
}
