/*
 * Command function with no state that hands its cluster, callback object and argument map
 * unchanged to ClusterReadMapping.DA.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nt3 implements InteractionInfo.ClusterCommandFunction
{
  public nt3() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.DA(baseChipCluster, o, map);
  }

  public nt3(int i) {}
}
