/*
 * Stateless command function whose invokeCommand forwards all three arguments as they are to
 * ClusterReadMapping.Ja.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nu0 implements InteractionInfo.ClusterCommandFunction
{
  public nu0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Ja(baseChipCluster, o, map);
  }

  public nu0(int i) {}
}
