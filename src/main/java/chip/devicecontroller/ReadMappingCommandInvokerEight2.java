/*
 * Command function that hands the cluster, command field and data map unchanged to
 * ClusterReadMapping.xl and returns nothing; every effect or exception comes from that call.
 */
package chip.devicecontroller;

public final class ReadMappingCommandInvokerEight2
  implements chip.clusterinfo.InteractionInfo.ClusterCommandFunction
{
  public ReadMappingCommandInvokerEight2()
  {
  }
  
  @Override
  public final void invokeCommand(chip.devicecontroller.ChipClusters.BaseChipCluster cluster, Object commandField, java.util.Map dataMap)
  {
    chip.devicecontroller.ClusterReadMapping.xl(cluster, commandField, dataMap);
  }
  
  public ReadMappingCommandInvokerEight2(int i)
  {
  }
}
