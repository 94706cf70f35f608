package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that relays cluster, object and argument map unchanged to
 * ClusterReadMapping.uX; neither constructor keeps state, and the int constructor ignores its
 * argument.
 */
public final class ya0 implements InteractionInfo.ClusterCommandFunction {
  public ya0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.uX(baseChipCluster, obj, map);
  }

  public ya0(int i) {}
}
