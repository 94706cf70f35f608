package chip.devicecontroller;

/**
 * TLV array-encode mapper that casts each element to ContentLauncherClusterTrackPreferenceStruct
 * and returns that struct's own encodeTlv result.
 */
public final class y9
    implements ChipTLVType.ArrayEncodeMapMethod {
  public y9() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.ContentLauncherClusterTrackPreferenceStruct) obj).encodeTlv();
  }

  public y9(int i) {}
}
