/*
 * Command function holding no state; each invokeCommand call hands all three arguments straight to
 * ClusterReadMapping.qt.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nq3 implements InteractionInfo.ClusterCommandFunction
{
  public nq3() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.qt(baseChipCluster, o, map);
  }

  public nq3(int i) {}
}
