/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.m and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerFour2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerFour2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.m(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerFour2(int i)
  {
  }
}
