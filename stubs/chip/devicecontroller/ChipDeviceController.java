// Stands in for the Matter controller library: a controller with no device, so calls do nothing and queries answer null, 0 or false.
package chip.devicecontroller;

import android.bluetooth.BluetoothGatt;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;
import java.util.List;

public class ChipDeviceController {
  public ChipDeviceController(ControllerParams params) {}

  public static Object a(Integer value) {
    return new ChipTLVType.UIntType(value);
  }

  public void cleanSession() {}

  public void close() {}

  public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {}

  public PaseVerifierParams computePaseVerifier(long devicePtr, long pinCode, long iterations, byte[] salt) { return null; }

  public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {}

  public byte[] convertX509CertToMatterCert(byte[] x509DerCert) { return null; }

  public void discoverCommissionableNodes() {}

  public void establishPaseConnection(long deviceId, int connId, long pinCode) {}

  public byte[] extractSkidFromPaaCert(byte[] paaDerCert) { return null; }

  public long generateCompressedFabricId(byte[] rcac, byte[] noc) { return 0L; }

  public byte[] getAttestationChallenge(long devicePtr) { return null; }

  public long getCompressedFabricId() { return 0L; }

  public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {}

  public long getDeviceBeingCommissionedPointer(long nodeId) { return 0L; }

  public DiscoveredDevice getDiscoveredDevice(int idx) { return null; }

  public int getFabricIndex() { return 0; }

  public String getIpAddress(long nodeId) { return null; }

  public NetworkLocation getNetworkLocation(long nodeId) { return null; }

  public void invoke(InvokeCallback callback, long devicePtr, InvokeElement invokeElement, int timedRequestTimeoutMs, int imTimeoutMs) {}

  public int onNOCChainGeneration(ControllerParams controllerParams) { return 0; }

  public boolean openPairingWindow(long devicePtr, int duration) { return false; }

  public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback openCommissioningCallback) { return false; }

  public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) { return false; }

  public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode, OpenCommissioningCallback callback) { return false; }

  public void pairDevice(BluetoothGatt bluetoothGatt, int connId, long deviceId, long pinCode, NetworkCredentials networkCredentials) {}

  public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode, byte[] csrNonce) {}

  public void readAttributePath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, int timeoutMs) {}

  public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPathList, int timeoutMs) {}

  public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, boolean isFabricFiltered, int timeoutMs) {}

  public void releaseConnectedDevicePointer(long peerAddress) {}

  public void shutdownCommissioning() {}

  public void shutdownSubscriptions() {}

  public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, int timeoutMs) {}

  public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, int timeoutMs) {}

  public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, boolean replaceExistingSubscriptions, boolean keepSubscriptions, int timeoutMs) {}

  public void unpairDevice(long deviceId) {}

  public void unpairDeviceCallback(long nodeId, UnpairDeviceCallback callback) {}

  public void updateAdminVendorID(int vendorId) {}

  public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {}

  public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeWriteRequestList, int timedRequestTimeoutMs, int imTimeoutMs) {}

  public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPathList, int timeoutMs, Long keepSubscriptions) {}

  public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, boolean isFabricFiltered, int timeoutMs, Long keepSubscriptions) {}

  public void shutdownSubscriptions(int fabricId) {}

  public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSodeconds, int timeoutMs, Long keepSubscriptions) {}

  public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSodeconds, boolean replaceExistingSubscriptions, boolean keepSubscriptions, int timeoutMs, Long eventNumberStart) {}

  public void shutdownSubscriptions(int fabricId, long nodeId) {}

  public void commissionDevice(long deviceId, byte[] networkCredentials, NetworkCredentials credentials) {}

  public void pairDevice(BluetoothGatt bluetoothGatt, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {}

  public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {}

  public void shutdownSubscriptions(int fabricId, long nodeId, long subscriptionId) {}
}
