/*
 * Command function holding no state that forwards all three of its arguments straight to
 * ClusterReadMapping.g8.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ny0 implements InteractionInfo.ClusterCommandFunction
{
  public ny0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.g8(baseChipCluster, o, map);
  }

  public ny0(int i) {}
}
