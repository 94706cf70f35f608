/*
 * Command function holding no fields that forwards its three arguments straight to
 * ClusterReadMapping.o60 on each call.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nu3 implements InteractionInfo.ClusterCommandFunction
{
  public nu3() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.o60(baseChipCluster, o, map);
  }

  public nu3(int i) {}
}
