/*
 * Stateless command function that passes the cluster, callback object and argument map unchanged
 * to ClusterReadMapping.Oc.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nx1 implements InteractionInfo.ClusterCommandFunction
{
  public nx1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Oc(baseChipCluster, o, map);
  }

  public nx1(int i) {}
}
