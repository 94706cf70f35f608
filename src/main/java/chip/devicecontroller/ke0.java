/*
 * Command function that hands its cluster, callback and commandArguments directly to
 * ClusterReadMapping.cd without validating or altering them; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ke0 implements InteractionInfo.ClusterCommandFunction {
  public ke0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.cd(cluster, callback, commandArguments);
  }

  public ke0(int i) {}
}
