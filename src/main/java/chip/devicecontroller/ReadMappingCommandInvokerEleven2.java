/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.NA and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerEleven2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerEleven2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.NA(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerEleven2(int i)
  {
  }
}
