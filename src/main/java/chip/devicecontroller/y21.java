/*
 * Command function that hands the cluster, object and argument map unchanged to
 * ClusterReadMapping.vH; the int constructor ignores its argument and stores nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class y21 implements InteractionInfo.ClusterCommandFunction {
  public y21() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.vH(baseChipCluster, obj, map);
  }

  public y21(int i) {}
}
