/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.ej and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerTwelve2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerTwelve2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.ej(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerTwelve2(int i)
  {
  }
}
