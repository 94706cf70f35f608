/*
 * Stateless command function forwarding the cluster, callback object and argument map unchanged to
 * ClusterReadMapping.WU.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o21 implements InteractionInfo.ClusterCommandFunction
{
  public o21() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.WU(baseChipCluster, o, map);
  }

  public o21(int i) {}
}
