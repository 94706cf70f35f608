/*
 * Stateless command function forwarding the cluster, callback object and argument map as they are
 * to ClusterReadMapping.vp.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nw2 implements InteractionInfo.ClusterCommandFunction
{
  public nw2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.vp(baseChipCluster, o, map);
  }

  public nw2(int i) {}
}
