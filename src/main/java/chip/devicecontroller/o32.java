/*
 * Stateless command function that passes the cluster, callback object and argument map unchanged
 * to ClusterReadMapping.Lf.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o32 implements InteractionInfo.ClusterCommandFunction
{
  public o32() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Lf(baseChipCluster, o, map);
  }

  public o32(int i) {}
}
