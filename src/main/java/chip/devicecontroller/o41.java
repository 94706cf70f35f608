/*
 * Stateless command function whose invokeCommand hands the cluster, callback object and argument
 * map unchanged to ClusterReadMapping.qc.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o41 implements InteractionInfo.ClusterCommandFunction
{
  public o41() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.qc(baseChipCluster, o, map);
  }

  public o41(int i) {}
}
