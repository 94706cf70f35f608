/*
 * Casts its argument to Long and returns whatever ActionsCluster.g yields for it; any non-Long
 * argument throws ClassCastException.
 */
package chip.devicecontroller;

public final class ActionsClusterMapper
  implements java.util.function.Function
{
  public ActionsClusterMapper()
  {
  }
  
  @Override
  public final Object apply(Object cluster)
  {
    return ChipClusters.ActionsCluster.g((java.lang.Long) cluster);
  }
  
  public ActionsClusterMapper(int i)
  {
  }
}
