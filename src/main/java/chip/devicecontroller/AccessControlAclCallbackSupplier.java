/*
 * Supplies a new acl attribute callback from ClusterInfoMapping on every get call.
 */
package chip.devicecontroller;

// Supplier of attribute callbacks for acl.
public final class AccessControlAclCallbackSupplier implements java.util.function.Supplier {

  public AccessControlAclCallbackSupplier() {}

  /**
   * The int argument is ignored, so this matches the no-argument constructor.
   */
  public AccessControlAclCallbackSupplier(int i) {}

  @Override
  public Object get() {
    return (Object) new ClusterInfoMapping.DelegatedAccessControlClusterAclAttributeCallback();
  }
}
