/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.cI and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerTwo2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerTwo2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.cI(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerTwo2(int i)
  {
  }
}
