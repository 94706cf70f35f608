/*
 * Adapts the command-function interface to ClusterReadMapping.xm: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mg2 implements InteractionInfo.ClusterCommandFunction {
  public mg2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.xm(cluster, arg, additionalParameters);
  }

  public mg2(int i) {}
}
