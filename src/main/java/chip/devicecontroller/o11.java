/*
 * Stateless command function that passes the cluster, callback object and argument map unchanged
 * to ClusterReadMapping.yg.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o11 implements InteractionInfo.ClusterCommandFunction
{
  public o11() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.yg(baseChipCluster, o, map);
  }

  public o11(int i) {}
}
