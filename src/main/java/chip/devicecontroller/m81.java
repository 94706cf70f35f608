/*
 * Adapts the command-function interface to ClusterReadMapping.PR: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m81 implements InteractionInfo.ClusterCommandFunction {
  public m81() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.PR(cluster, arg, additionalParameters);
  }

  public m81(int i) {}
}
