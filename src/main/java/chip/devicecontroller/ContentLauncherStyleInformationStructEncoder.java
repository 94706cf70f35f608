/*
 * TLV-encodes a Content Launcher style-information struct by calling its own encodeTlv method; any
 * other argument type throws ClassCastException.
 */
package chip.devicecontroller;

public final class ContentLauncherStyleInformationStructEncoder
  implements java.util.function.Function
{
  public ContentLauncherStyleInformationStructEncoder()
  {
  }
  
  @Override
  public final Object apply(Object s)
  {
    return ((ChipStructs.ContentLauncherClusterStyleInformationStruct) s).encodeTlv();
  }
  
  public ContentLauncherStyleInformationStructEncoder(int i)
  {
  }
}
