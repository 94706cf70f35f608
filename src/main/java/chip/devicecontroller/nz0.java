/*
 * Stateless command function that hands the cluster, callback object and argument map unchanged to
 * ClusterReadMapping.QZ.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nz0 implements InteractionInfo.ClusterCommandFunction
{
  public nz0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.QZ(baseChipCluster, o, map);
  }

  public nz0(int i) {}
}
