/*
 * Array-encode mapping that casts each element to Integer and returns the BaseTLVType that
 * ChipClusters.UnitTestingCluster.n gives for it.
 */
package chip.devicecontroller;

public final class x3 implements ChipTLVType.ArrayEncodeMapMethod {
    public x3() {}

    @Override // chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
    public final ChipTLVType.BaseTLVType map(Object obj) {
        return ChipClusters.UnitTestingCluster.n((Integer) obj);
    }

    public x3(int i) {}
}
