/*
 * Turns a Content Launcher additional-info struct into a TLV value by calling that struct's own
 * encodeTlv, acting as an ArrayEncodeMapMethod.
 */
package chip.devicecontroller;

public final class ContentLauncherAdditionalInfoEncoder implements chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod {
    public ContentLauncherAdditionalInfoEncoder() {}

    public ContentLauncherAdditionalInfoEncoder(int i) {}

    @Override
    public chip.devicecontroller.ChipTLVType.BaseTLVType map(Object struct) {
        // A null struct throws NullPointerException, and any other type throws ClassCastException.
        return ((chip.devicecontroller.ChipStructs.ContentLauncherClusterAdditionalInfoStruct) struct).encodeTlv();
    }
}
