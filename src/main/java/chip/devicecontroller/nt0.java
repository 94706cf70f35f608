/*
 * Stateless command function passing the cluster, callback object and argument map straight to
 * ClusterReadMapping.qn.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nt0 implements InteractionInfo.ClusterCommandFunction
{
  public nt0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.qn(baseChipCluster, o, map);
  }

  public nt0(int i) {}
}
