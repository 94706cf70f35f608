/*
 * Command function with no fields whose invokeCommand forwards all three arguments directly to
 * ClusterReadMapping.Oo.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class nz1 implements InteractionInfo.ClusterCommandFunction
{
  public nz1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster baseChipCluster, final Object o, final Map map) {
    ClusterReadMapping.Oo(baseChipCluster, o, map);
  }

  public nz1(int i) {}
}
