/*
 * Stateless command function passing its cluster, callback object and argument map as they are to
 * ClusterReadMapping.TE.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ny1 implements InteractionInfo.ClusterCommandFunction
{
  public ny1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.TE(baseChipCluster, o, map);
  }

  public ny1(int i) {}
}
