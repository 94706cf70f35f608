/*
 * Adapts the command-function interface to ClusterReadMapping.lG: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mg1 implements InteractionInfo.ClusterCommandFunction {
  public mg1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.lG(cluster, arg, additionalParameters);
  }

  public mg1(int i) {}
}
