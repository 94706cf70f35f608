/*
 * Maps a TLV value to whatever ContentLauncherClusterTrackPreferenceStruct.c returns for it, with
 * no cast first.
 */
package chip.devicecontroller;

public final class ga
    implements
      ChipTLVType.ArrayDecodeMapMethod {
  public ga() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType arg) {
    return ChipStructs.ContentLauncherClusterTrackPreferenceStruct.c(arg);
  }

  public ga(int i) {}
}
