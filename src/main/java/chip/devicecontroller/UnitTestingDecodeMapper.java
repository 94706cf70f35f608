/*
 * Array decode step that hands each TLV element to
 * ChipClusters$UnitTestingCluster$17.decodeElement and returns whatever it produces, unchanged.
 */
package chip.devicecontroller;

public final class UnitTestingDecodeMapper implements ChipTLVType.ArrayDecodeMapMethod {
    public UnitTestingDecodeMapper() {}

    @Override
    public final Object map(ChipTLVType.BaseTLVType value) {
        return ChipClusters$UnitTestingCluster$17.decodeElement(value);
    }

    public UnitTestingDecodeMapper(int i) {}
}
