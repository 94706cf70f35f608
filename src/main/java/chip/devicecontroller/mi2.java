/*
 * Adapts the command-function interface to ClusterReadMapping.BS: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class mi2 implements InteractionInfo.ClusterCommandFunction {
  public mi2() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.BS(cluster, arg, additionalParameters);
  }

  public mi2(int i) {}
}
