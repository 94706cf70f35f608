/*
 * Command function holding no state that forwards its three arguments straight to
 * ClusterReadMapping.BN.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o34 implements InteractionInfo.ClusterCommandFunction
{
  public o34() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.BN(baseChipCluster, o, map);
  }

  public o34(int i) {}
}
