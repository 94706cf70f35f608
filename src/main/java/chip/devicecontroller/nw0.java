/*
 * Stateless command function that passes its cluster, callback object and argument map straight to
 * ClusterReadMapping.e00.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nw0 implements InteractionInfo.ClusterCommandFunction
{
  public nw0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.e00(baseChipCluster, o, map);
  }

  public nw0(int i) {}
}
