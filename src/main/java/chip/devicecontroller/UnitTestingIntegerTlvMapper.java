/*
 * Array encode step that casts each element to Integer and returns
 * ChipClusters.UnitTestingCluster.encodeIntegerElement of it; non-null elements of other types
 * throw ClassCastException.
 */
package chip.devicecontroller;

public final class UnitTestingIntegerTlvMapper implements ChipTLVType.ArrayEncodeMapMethod {
    public UnitTestingIntegerTlvMapper() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object value) {
        return ChipClusters.UnitTestingCluster.encodeIntegerElement((Integer) value);
    }

    public UnitTestingIntegerTlvMapper(int i) {}
}
