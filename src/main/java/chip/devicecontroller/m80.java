/*
 * Adapts the command-function interface to ClusterReadMapping.QK: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m80 implements InteractionInfo.ClusterCommandFunction {
  public m80() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.QK(cluster, arg, additionalParameters);
  }

  public m80(int i) {}
}
