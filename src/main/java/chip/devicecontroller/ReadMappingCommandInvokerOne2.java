/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.hV and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerOne2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerOne2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.hV(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerOne2(int i)
  {
  }
}
