/*
 * Adapts the command-function interface to ClusterReadMapping.MO: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m71 implements InteractionInfo.ClusterCommandFunction {
  public m71() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.MO(cluster, arg, additionalParameters);
  }

  public m71(int i) {}
}
