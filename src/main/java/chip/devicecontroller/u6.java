/*
 * Array element encoder: map casts the element to Integer and returns the BaseTLVType that
 * ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.a produces for it, unchanged.
 */
package chip.devicecontroller;

/**
 * Encodes an Integer element through ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.a.
 */
public final class u6 implements ChipTLVType.ArrayEncodeMapMethod {
    public u6() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object element) {
        return ChipEventStructs.PowerSourceClusterBatFaultChangeEvent.a((Integer) element);
    }

    public u6(int i) {}
}
