/*
 * Adapts the command-function interface to ClusterReadMapping.rq: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mf0 implements InteractionInfo.ClusterCommandFunction {
  public mf0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.rq(cluster, arg, additionalParameters);
  }

  public mf0(int i) {}
}
