/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.U2 and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerTen2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerTen2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.U2(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerTen2(int i)
  {
  }
}
