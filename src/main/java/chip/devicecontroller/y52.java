package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that relays the cluster, object and argument map unchanged to
 * ClusterReadMapping.Ss and returns nothing; both constructors create the same stateless object.
 */
public final class y52 implements InteractionInfo.ClusterCommandFunction {
  public y52() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ss(baseChipCluster, obj, map);
  }

  public y52(int i) {}
}
