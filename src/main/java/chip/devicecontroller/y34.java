/*
 * Command function that forwards its cluster, object and argument map, all unchanged, to
 * ClusterReadMapping.lm; both constructors yield the same stateless object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class y34 implements InteractionInfo.ClusterCommandFunction {
  public y34() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.lm(baseChipCluster, obj, map);
  }

  public y34(int i) {}
}
