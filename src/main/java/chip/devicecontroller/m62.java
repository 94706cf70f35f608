/*
 * Adapts the command-function interface to ClusterReadMapping.jd: invokeCommand passes the
 * cluster, argument and parameter map straight through, with no checks or conversion here.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m62 implements InteractionInfo.ClusterCommandFunction {
  public m62() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.jd(cluster, arg, additionalParameters);
  }

  public m62(int i) {}
}
