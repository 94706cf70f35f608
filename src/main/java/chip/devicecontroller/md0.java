/*
 * Adapts the command-function interface to ClusterReadMapping.UN: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class md0 implements InteractionInfo.ClusterCommandFunction {
  public md0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.UN(cluster, arg, additionalParameters);
  }

  public md0(int i) {}
}
