/*
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.fi; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g53 implements InteractionInfo.ClusterCommandFunction {
  public g53() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.fi(cluster, callback, commandArguments);
  }

  public g53(int i) {}
}
