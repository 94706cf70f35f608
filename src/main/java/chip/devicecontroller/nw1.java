/*
 * Command function holding no state whose invokeCommand hands all three arguments unchanged to
 * ClusterReadMapping.ka.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nw1 implements InteractionInfo.ClusterCommandFunction
{
  public nw1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.ka(baseChipCluster, o, map);
  }

  public nw1(int i) {}
}
