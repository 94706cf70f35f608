/*
 * Stateless command function that passes the cluster, callback object and argument map unchanged
 * to ClusterReadMapping.y20.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nu2 implements InteractionInfo.ClusterCommandFunction
{
  public nu2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.y20(baseChipCluster, o, map);
  }

  public nu2(int i) {}
}
