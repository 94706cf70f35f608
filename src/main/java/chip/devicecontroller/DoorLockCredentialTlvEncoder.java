/*
 * Array encode step that casts each element to DoorLockClusterCredentialStruct and returns that
 * struct's own encodeTlv result; elements of other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class DoorLockCredentialTlvEncoder implements ChipTLVType.ArrayEncodeMapMethod {
    public DoorLockCredentialTlvEncoder() {}

    @Override
    public final ChipTLVType.BaseTLVType map(Object value) {
        return ((ChipStructs.DoorLockClusterCredentialStruct) value).encodeTlv();
    }

    public DoorLockCredentialTlvEncoder(int i) {}
}
