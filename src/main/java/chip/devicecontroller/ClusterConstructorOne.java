/*
 * Cluster constructor that passes the device pointer and endpoint id unchanged to
 * ClusterInfoMapping.n6 and returns the cluster that call builds.
 */
package chip.devicecontroller;

public final class ClusterConstructorOne
  implements chip.clusterinfo.ClusterInfo.ClusterConstructor
{
  public ClusterConstructorOne()
  {
  }
  
  @Override
  public final chip.devicecontroller.ChipClusters.BaseChipCluster create(Long devicePointer, int endpointId)
  {
    return ClusterInfoMapping.n6(devicePointer, endpointId);
  }
  
  public ClusterConstructorOne(int i)
  {
  }
}
