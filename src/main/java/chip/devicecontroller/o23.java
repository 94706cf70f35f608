/*
 * Stateless command function that hands its cluster, callback object and argument map as they are
 * to ClusterReadMapping.Fv.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o23 implements InteractionInfo.ClusterCommandFunction
{
  public o23() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Fv(baseChipCluster, o, map);
  }

  public o23(int i) {}
}
