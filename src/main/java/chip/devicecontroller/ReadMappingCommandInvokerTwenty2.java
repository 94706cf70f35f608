/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.RA and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerTwenty2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerTwenty2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.RA(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerTwenty2(int i)
  {
  }
}
