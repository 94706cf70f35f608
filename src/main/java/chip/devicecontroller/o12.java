/*
 * Command function with no state that forwards its three arguments as they are to
 * ClusterReadMapping.W6.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o12 implements InteractionInfo.ClusterCommandFunction
{
  public o12() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.W6(baseChipCluster, o, map);
  }

  public o12(int i) {}
}
