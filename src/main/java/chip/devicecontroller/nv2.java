/*
 * Command function with no state that forwards all three of its arguments as they are to
 * ClusterReadMapping.qV.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nv2 implements InteractionInfo.ClusterCommandFunction
{
  public nv2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.qV(baseChipCluster, o, map);
  }

  public nv2(int i) {}
}
