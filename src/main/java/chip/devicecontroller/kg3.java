/*
 * Adapts ClusterReadMapping.F7 to ClusterCommandFunction by forwarding the cluster, the callback
 * and the argument map untouched; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kg3 implements InteractionInfo.ClusterCommandFunction {
  public kg3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.F7(cluster, callback, commandArguments);
  }

  public kg3(int i) {}
}
