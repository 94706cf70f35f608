/*
 * Adapts the command-function interface to ClusterReadMapping.vX: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mf1 implements InteractionInfo.ClusterCommandFunction {
  public mf1() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.vX(cluster, arg, additionalParameters);
  }

  public mf1(int i) {}
}
