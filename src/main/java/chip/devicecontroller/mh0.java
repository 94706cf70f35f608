/*
 * Adapts the command-function interface to ClusterReadMapping.sw: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mh0 implements InteractionInfo.ClusterCommandFunction {
  public mh0() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.sw(cluster, arg, additionalParameters);
  }

  public mh0(int i) {}
}
