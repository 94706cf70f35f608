/*
 * Command function with no state whose invokeCommand forwards all three arguments unchanged to
 * ClusterReadMapping.kE.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o24 implements InteractionInfo.ClusterCommandFunction
{
  public o24() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.kE(baseChipCluster, o, map);
  }

  public o24(int i) {}
}
