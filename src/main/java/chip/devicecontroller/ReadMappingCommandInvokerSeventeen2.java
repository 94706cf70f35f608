/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.w3 and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerSeventeen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerSeventeen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.w3(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerSeventeen2(int i)
  {
  }
}
