package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Bridges the command-function interface to ClusterReadMapping.ZW, handing over cluster, object
 * and argument map untouched; both constructors build identical objects holding no state.
 */
public final class yb2 implements InteractionInfo.ClusterCommandFunction {
  public yb2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.ZW(baseChipCluster, obj, map);
  }

  public yb2(int i) {}
}
