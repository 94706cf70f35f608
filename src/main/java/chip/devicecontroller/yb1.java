package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that forwards cluster, object and argument map unchanged to
 * ClusterReadMapping.XO and returns nothing; the int constructor ignores its argument entirely.
 */
public final class yb1 implements InteractionInfo.ClusterCommandFunction {
  public yb1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.XO(baseChipCluster, obj, map);
  }

  public yb1(int i) {}
}
