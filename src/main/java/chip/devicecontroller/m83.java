/*
 * Adapts the command-function interface to ClusterReadMapping.kD: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m83 implements InteractionInfo.ClusterCommandFunction {
  public m83() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.kD(cluster, arg, additionalParameters);
  }

  public m83(int i) {}
}
