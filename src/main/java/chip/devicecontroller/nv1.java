/*
 * Stateless command function handing the cluster, callback object and argument map unchanged to
 * ClusterReadMapping.rt.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nv1 implements InteractionInfo.ClusterCommandFunction
{
  public nv1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.rt(baseChipCluster, o, map);
  }

  public nv1(int i) {}
}
