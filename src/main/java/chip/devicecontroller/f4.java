/*
 * ArrayEncodeMapMethod that casts each element to Integer and encodes it with
 * UnitTestingCluster.q. Other element types throw ClassCastException.
 */
package chip.devicecontroller;

public final class f4
implements ChipTLVType.ArrayEncodeMapMethod {
    public f4() {
    }

    @Override
    public final ChipTLVType.BaseTLVType map(Object object) {
        return ChipClusters.UnitTestingCluster.q((Integer)object);
    }

    public f4(int n) {
    }
}
