package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that forwards cluster, object and argument map unchanged to
 * ClusterReadMapping.pQ; the int constructor ignores its argument, so both constructors build
 * identical stateless objects.
 */
public final class y63 implements InteractionInfo.ClusterCommandFunction {
  public y63() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.pQ(baseChipCluster, obj, map);
  }

  public y63(int i) {}
}
