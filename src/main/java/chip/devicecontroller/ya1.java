package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapts ClusterReadMapping.Ha to the command-function interface, passing the cluster, object and
 * argument map straight through; both constructors yield the same stateless object.
 */
public final class ya1 implements InteractionInfo.ClusterCommandFunction {
  public ya1() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ha(baseChipCluster, obj, map);
  }

  public ya1(int i) {}
}
