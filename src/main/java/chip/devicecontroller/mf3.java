/*
 * Adapts the command-function interface to ClusterReadMapping.I00: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mf3 implements InteractionInfo.ClusterCommandFunction {
  public mf3() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.I00(cluster, arg, additionalParameters);
  }

  public mf3(int i) {}
}
