/*
 * Each get() call builds a new Content Launcher generated-command-list attribute callback, so
 * every caller gets a separate callback object of its own.
 */
package chip.devicecontroller;

public final class ContentLauncherGeneratedCommandListCallbackSupplier
  implements java.util.function.Supplier
{
  public ContentLauncherGeneratedCommandListCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedContentLauncherClusterGeneratedCommandListAttributeCallback();
  }
  
  public ContentLauncherGeneratedCommandListCallbackSupplier(int i)
  {
  }
}
