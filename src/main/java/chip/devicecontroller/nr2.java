/*
 * Command function with no fields that passes its cluster, callback object and argument map
 * unchanged to ClusterReadMapping.z1.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nr2 implements InteractionInfo.ClusterCommandFunction
{
  public nr2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.z1(baseChipCluster, o, map);
  }

  public nr2(int i) {}
}
