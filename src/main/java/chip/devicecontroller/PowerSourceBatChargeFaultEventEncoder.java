/*
 * Encodes each array element by casting it to Integer and returning the TLV value that the
 * battery-charge-fault change event's b produces; non-Integer elements throw ClassCastException.
 */
package chip.devicecontroller;

public final class PowerSourceBatChargeFaultEventEncoder
  implements chip.devicecontroller.ChipTLVType.ArrayEncodeMapMethod
{
  public PowerSourceBatChargeFaultEventEncoder()
  {
  }
  
  @Override
  public final chip.devicecontroller.ChipTLVType.BaseTLVType map(Object event)
  {
    return ChipEventStructs.PowerSourceClusterBatChargeFaultChangeEvent.b((java.lang.Integer) event);
  }
  
  public PowerSourceBatChargeFaultEventEncoder(int i)
  {
  }
}
