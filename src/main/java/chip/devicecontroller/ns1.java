/*
 * Stateless command function that hands the cluster, callback object and argument map as they are
 * to ClusterReadMapping.qw.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ns1 implements InteractionInfo.ClusterCommandFunction
{
  public ns1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.qw(baseChipCluster, o, map);
  }

  public ns1(int i) {}
}
