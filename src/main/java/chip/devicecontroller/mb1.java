/*
 * Adapts the command-function interface to ClusterReadMapping.rV: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mb1 implements InteractionInfo.ClusterCommandFunction {
  public mb1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.rV(cluster, arg, additionalParameters);
  }

  public mb1(int i) {}
}
