/*
 * Adapts the command-function interface to ClusterReadMapping.QT: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m93 implements InteractionInfo.ClusterCommandFunction {
  public m93() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.QT(cluster, arg, additionalParameters);
  }

  public m93(int i) {}
}
