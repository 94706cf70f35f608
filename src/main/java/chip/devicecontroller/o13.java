/*
 * Stateless command function whose invokeCommand hands all three arguments straight to
 * ClusterReadMapping.fV.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o13 implements InteractionInfo.ClusterCommandFunction
{
  public o13() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.fV(baseChipCluster, o, map);
  }

  public o13(int i) {}
}
