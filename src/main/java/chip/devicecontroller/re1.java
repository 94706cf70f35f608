package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.gM; the int constructor ignores its value.
 */
public final class re1 implements InteractionInfo.ClusterCommandFunction {
  public re1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.gM(cluster, callback, arguments);
  }

  public re1(int i) {}
}
