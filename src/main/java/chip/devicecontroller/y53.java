package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapts ClusterReadMapping.qr to the command-function interface, handing over cluster, object and
 * argument map untouched; the int constructor ignores its argument entirely.
 */
public final class y53 implements InteractionInfo.ClusterCommandFunction {
  public y53() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.qr(baseChipCluster, obj, map);
  }

  public y53(int i) {}
}
