/*
 * Command function holding no fields that passes all three of its arguments directly to
 * ClusterReadMapping.l2.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o22 implements InteractionInfo.ClusterCommandFunction
{
  public o22() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.l2(baseChipCluster, o, map);
  }

  public o22(int i) {}
}
