/*
 * Stateless command function that forwards its cluster, callback object and argument map as they
 * are to ClusterReadMapping.O5.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nq1 implements InteractionInfo.ClusterCommandFunction
{
  public nq1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.O5(baseChipCluster, o, map);
  }

  public nq1(int i) {}
}
