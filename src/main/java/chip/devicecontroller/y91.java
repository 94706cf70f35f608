package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that passes the cluster, object and argument map, all unchanged, to
 * ClusterReadMapping.jH and returns nothing; both constructors build identical stateless objects.
 */
public final class y91 implements InteractionInfo.ClusterCommandFunction {
  public y91() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.jH(baseChipCluster, obj, map);
  }

  public y91(int i) {}
}
