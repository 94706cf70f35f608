/*
 * Command function that passes its cluster, callback and commandArguments directly to
 * ClusterReadMapping.Yb, without validating or altering them; it keeps no state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ki0 implements InteractionInfo.ClusterCommandFunction {
  public ki0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Yb(cluster, callback, commandArguments);
  }

  public ki0(int i) {}
}
