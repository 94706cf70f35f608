package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapts ClusterReadMapping.Ik to the command-function interface, handing over cluster, object and
 * argument map untouched; both constructors give the same stateless object.
 */
public final class y80 implements InteractionInfo.ClusterCommandFunction {
  public y80() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ik(baseChipCluster, obj, map);
  }

  public y80(int i) {}
}
