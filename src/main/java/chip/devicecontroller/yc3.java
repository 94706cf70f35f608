package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that forwards the cluster, object and argument map unchanged to
 * ClusterReadMapping.Ft and returns nothing; both constructors give the same stateless object.
 */
public final class yc3 implements InteractionInfo.ClusterCommandFunction {
  public yc3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ft(baseChipCluster, obj, map);
  }

  public yc3(int i) {}
}
