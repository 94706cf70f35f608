/*
 * Command function holding no state that forwards all three of its arguments unchanged to
 * ClusterReadMapping.vY.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ns2 implements InteractionInfo.ClusterCommandFunction
{
  public ns2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.vY(baseChipCluster, o, map);
  }

  public ns2(int i) {}
}
