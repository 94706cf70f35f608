/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.xG and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerFifteen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerFifteen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.xG(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerFifteen2(int i)
  {
  }
}
