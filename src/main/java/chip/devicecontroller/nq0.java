/*
 * Stateless command function that passes the cluster, the callback object and the argument map
 * unchanged to ClusterReadMapping.Kz.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nq0 implements InteractionInfo.ClusterCommandFunction
{
  public nq0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Kz(baseChipCluster, o, map);
  }

  public nq0(int i) {}
}
