/*
 * Implements ClusterCommandFunction by forwarding invokeCommand's three arguments, in order and
 * unchanged, to ClusterReadMapping.qy; both constructors yield the same stateless object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ki2 implements InteractionInfo.ClusterCommandFunction {
  public ki2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.qy(cluster, callback, commandArguments);
  }

  public ki2(int i) {}
}
