/*
 * Encodes array elements for TLV: map casts each element to the channel program cast struct and
 * returns the TLV produced by its encodeTlv.
 */
package chip.devicecontroller;

public final class ChannelProgramCastEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  public ChannelProgramCastEncoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final ChipTLVType.BaseTLVType map(Object o) {
    ChipStructs.ChannelClusterProgramCastStruct decodedElement = (ChipStructs.ChannelClusterProgramCastStruct) o;
    return decodedElement.encodeTlv();
  }

  public ChannelProgramCastEncoder(int i) {}
}
