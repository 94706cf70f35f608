/*
 * Stateless command function that forwards the cluster, callback object and argument map unchanged
 * to ClusterReadMapping.fy.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nr0 implements InteractionInfo.ClusterCommandFunction
{
  public nr0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.fy(baseChipCluster, o, map);
  }

  public nr0(int i) {}
}
