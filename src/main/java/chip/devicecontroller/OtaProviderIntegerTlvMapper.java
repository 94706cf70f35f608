/*
 * Array encode step that casts each element to Integer and returns
 * ChipClusters.OtaSoftwareUpdateProviderCluster.encodeIntegerElement of it; non-null elements of
 * other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class OtaProviderIntegerTlvMapper implements ChipTLVType.ArrayEncodeMapMethod {
    public OtaProviderIntegerTlvMapper() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object value) {
        return ChipClusters.OtaSoftwareUpdateProviderCluster.encodeIntegerElement((Integer) value);
    }

    public OtaProviderIntegerTlvMapper(int i) {}
}
