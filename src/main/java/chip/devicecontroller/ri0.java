package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.ze; the int constructor ignores its value.
 */
public final class ri0 implements InteractionInfo.ClusterCommandFunction {
  public ri0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.ze(cluster, callback, arguments);
  }

  public ri0(int i) {}
}
