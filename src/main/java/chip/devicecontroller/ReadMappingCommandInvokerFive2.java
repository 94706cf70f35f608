/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.jk and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerFive2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerFive2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.jk(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerFive2(int i)
  {
  }
}
