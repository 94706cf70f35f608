/*
 * Wraps the Matter device controller so that each overridden call first writes a debug line
 * through L under LOG_TAG. It then hands the same arguments, unchanged and in the same order, to
 * the parent implementation and returns whatever the parent returns. The class keeps no state of
 * its own beyond the tag, so threading, lifecycle and the order in which calls must be made are
 * exactly those of the parent controller. Every log line that would carry a setup PIN code prints
 * "***" in its place. Other arguments become text through string concatenation.
 */
package com.calverex.sdk.matterlib;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.devicecontroller.DiscoveredDevice;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.InvokeCallback;
import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.NetworkLocation;
import chip.devicecontroller.OpenCommissioningCallback;
import chip.devicecontroller.PaseVerifierParams;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.ResubscriptionAttemptCallback;
import chip.devicecontroller.SubscriptionEstablishedCallback;
import chip.devicecontroller.UnpairDeviceCallback;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;

import com.calverex.smart.android.common.utils.L;

import java.util.List;

/**
 * Callers can hold this object as a plain ChipDeviceController and get a call trace with no other
 * change in behavior.
 */
public class MatterChipDelegateController extends ChipDeviceController {
    /**
     * Every log line in this class uses this one tag, so a single filter on it captures the whole
     * trace.
     */
    public static final String LOG_TAG = "matter-ChipDelegateController";

    /**
     * Construction is left entirely to the parent, and because super must be the first statement,
     * no log line can come before it.
     */
    public MatterChipDelegateController(ControllerParams params) {
        super(params);
    }

    /**
     * Each override below follows the same two steps: log, then delegate. Logging comes first, so
     * the entry is written even when the parent call throws, which separates a call that was made
     * and failed from one that never happened.
     */
    @Override
    public void cleanSession() {
        L.d(LOG_TAG, "cleanSession: ");
        super.cleanSession();
    }

    @Override
    public void close() {
        L.d(LOG_TAG, "close() called");
        super.close();
    }

    @Override
    public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
        // The credentials object is printed through its toString, so what appears depends on that
        // class's string form.
        L.d(LOG_TAG, "commissionDevice() called with: deviceId = [" + deviceId + "], networkCredentials = [" + networkCredentials + "]");
        super.commissionDevice(deviceId, networkCredentials);
    }

    @Override
    public PaseVerifierParams computePaseVerifier(long devicePtr, long pinCode, long iterations, byte[] salt) {
        // Only the method name is logged, so the PIN, iteration count and salt passed to the
        // parent never reach the log.
        L.d(LOG_TAG, "computePaseVerifier: ");
        return super.computePaseVerifier(devicePtr, pinCode, iterations, salt);
    }

    @Override
    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        // Both the device pointer and the attestation flag are printed, so the log shows whether
        // commissioning continued with attestation failures ignored.
        L.d(LOG_TAG, "continueCommissioning() called with: devicePtr = [" + devicePtr + "], ignoreAttestationFailure = [" + ignoreAttestationFailure + "]");
        super.continueCommissioning(devicePtr, ignoreAttestationFailure);
    }

    @Override
    public byte[] convertX509CertToMatterCert(byte[] x509DerCert) {
        // Neither the input certificate nor the converted bytes are logged, and the parent's
        // result is returned as is.
        L.d(LOG_TAG, "convertX509CertToMatterCert: ");
        return super.convertX509CertToMatterCert(x509DerCert);
    }

    @Override
    public void discoverCommissionableNodes() {
        L.d(LOG_TAG, "discoverCommissionableNodes() called");
        super.discoverCommissionableNodes();
    }

    @Override
    public void establishPaseConnection(long deviceId, int connId, long pinCode) {
        // The PIN is masked, while the device id and connection id are printed as plain numbers.
        L.d(LOG_TAG, "establishPaseConnection() called with: deviceId = [" + deviceId + "], connId = [" + connId + "], setupPincode = [***]");
        super.establishPaseConnection(deviceId, connId, pinCode);
    }

    @Override
    public byte[] extractSkidFromPaaCert(byte[] paaDerCert) {
        L.d(LOG_TAG, "extractSkidFromPaaCert: ");
        return super.extractSkidFromPaaCert(paaDerCert);
    }

    @Override
    public long generateCompressedFabricId(byte[] rcac, byte[] noc) {
        // Concatenating a byte array prints its type and identity hash rather than its bytes, so
        // this line tells array objects apart but does not show certificate contents.
        L.d(LOG_TAG, "generateCompressedFabricId() called with: rcac = [" + rcac + "], noc = [" + noc + "]");
        return super.generateCompressedFabricId(rcac, noc);
    }

    @Override
    public byte[] getAttestationChallenge(long devicePtr) {
        // The challenge bytes from the parent are returned without being logged or changed.
        L.d(LOG_TAG, "getAttestationChallenge() called with: devicePtr = [" + devicePtr + "]");
        return super.getAttestationChallenge(devicePtr);
    }

    @Override
    public long getCompressedFabricId() {
        L.d(LOG_TAG, "getCompressedFabricId() called");
        return super.getCompressedFabricId();
    }

    @Override
    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        // The callback is printed by its toString, which for a class that does not override it
        // gives the class name and identity hash, enough to match this request with the callback
        // object later.
        L.d(LOG_TAG, "getConnectedDevicePointer() called with: nodeId = [" + nodeId + "], callback = [" + callback + "]");
        super.getConnectedDevicePointer(nodeId, callback);
    }

    @Override
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        // The parent's pointer value is returned as is, and only the node id is recorded.
        L.d(LOG_TAG, "getDeviceBeingCommissionedPointer() called with: nodeId = [" + nodeId + "]");
        return super.getDeviceBeingCommissionedPointer(nodeId);
    }

    @Override
    public DiscoveredDevice getDiscoveredDevice(int idx) {
        // The index goes to the parent unchecked, so any range rule on it is the parent's.
        L.d(LOG_TAG, "getDiscoveredDevice() called with: idx = [" + idx + "]");
        return super.getDiscoveredDevice(idx);
    }

    @Override
    public int getFabricIndex() {
        L.d(LOG_TAG, "getFabricIndex() called");
        return super.getFabricIndex();
    }

    @Override
    public String getIpAddress(long nodeId) {
        // The value printed after the deviceId label is the nodeId argument.
        L.d(LOG_TAG, "getIpAddress() called with: deviceId = [" + nodeId + "]");
        return super.getIpAddress(nodeId);
    }

    @Override
    public NetworkLocation getNetworkLocation(long nodeId) {
        // As in getIpAddress, the nodeId argument is printed under the deviceId label.
        L.d(LOG_TAG, "getNetworkLocation() called with: deviceId = [" + nodeId + "]");
        return super.getNetworkLocation(nodeId);
    }

    @Override
    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement invokeElement, int timedRequestTimeoutMs, int imTimeoutMs) {
        // Only the method name is logged, so the invoke element and both timeout values reach the
        // parent without appearing in the log.
        L.d(LOG_TAG, "invoke: ");
        super.invoke(callback, devicePtr, invokeElement, timedRequestTimeoutMs, imTimeoutMs);
    }

    @Override
    public int onNOCChainGeneration(ControllerParams controllerParams) {
        // The parent's int result is returned unchanged to the caller.
        L.d(LOG_TAG, "onNOCChainGeneration() called with: params = [" + controllerParams + "]");
        return super.onNOCChainGeneration(controllerParams);
    }

    @Override
    public boolean openPairingWindow(long devicePtr, int duration) {
        // The boolean result passes straight through, so a false from the parent reaches the
        // caller exactly as returned.
        L.d(LOG_TAG, "openPairingWindow() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "]");
        return super.openPairingWindow(devicePtr, duration);
    }

    @Override
    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback openCommissioningCallback) {
        L.d(LOG_TAG, "openPairingWindowCallback() called with: devicePtr = [" + devicePtr + "], duration = [" + duration + "], callback = [" + openCommissioningCallback + "]");
        return super.openPairingWindowCallback(devicePtr, duration, openCommissioningCallback);
    }

    @Override
    public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) {
        // The iteration count and discriminator are printed but the PIN is masked, so the log
        // shows the window settings without the setup code.
        L.d(LOG_TAG, "openPairingWindowWithPIN() called with: devicePtr = [" + devicePtr +
                "], duration = [" + duration + "], iteration = [" + iteration + "], discriminator = [" + discriminator + "], setupPinCode = [***]");
        return super.openPairingWindowWithPIN(devicePtr, duration, iteration, discriminator, setupPinCode);
    }

    @Override
    public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode, OpenCommissioningCallback callback) {
        // The same masking as the non-callback variant applies, with the callback added to the log
        // by its toString.
        L.d(LOG_TAG, "openPairingWindowWithPINCallback() called with: devicePtr = ["
                + devicePtr + "], duration = [" + duration + "], iteration = [" + iteration + "], discriminator = [" + discriminator + "], setupPinCode = [***], callback = [" + callback + "]");
        return super.openPairingWindowWithPINCallback(devicePtr, duration, iteration, discriminator, setupPinCode, callback);
    }

    @Override
    public void pairDevice(BluetoothGatt bluetoothGatt, int connId, long deviceId, long pinCode, NetworkCredentials networkCredentials) {
        // This overload prints the bleServer field empty instead of the GATT object, and masks the
        // PIN. Connection id, device id and credentials are printed.
        L.d(LOG_TAG, "pairDevice() called with: bleServer = [" + "" + "], connId = [" + connId + "], deviceId = [" + deviceId + "], setupPincode = [***], networkCredentials = [" + networkCredentials + "]");
        super.pairDevice(bluetoothGatt, connId, deviceId, pinCode, networkCredentials);
    }

    @Override
    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode, byte[] csrNonce) {
        // The address and port appear verbatim. csrNonce is a byte array, so it prints as type and
        // identity hash, not as its contents.
        L.d(LOG_TAG, "pairDeviceWithAddress() called with: deviceId = [" + deviceId + "], address = [" + address + "], port = [" + port + "], discriminator = [" + discriminator + "], pinCode = [***], csrNonce = [" + csrNonce + "]");
        super.pairDeviceWithAddress(deviceId, address, port, discriminator, pinCode, csrNonce);
    }

    @Override
    public void readAttributePath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, int timeoutMs) {
        // Like the other read methods, this logs only its name, leaving the callback, paths and
        // timeout out of the log.
        L.d(LOG_TAG, "readAttributePath: ");
        super.readAttributePath(callback, devicePtr, attributePathList, timeoutMs);
    }

    @Override
    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPathList, int timeoutMs) {
        L.d(LOG_TAG, "readEventPath: ");
        super.readEventPath(callback, devicePtr, eventPathList, timeoutMs);
    }

    @Override
    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, boolean isFabricFiltered, int timeoutMs) {
        // The fabric-filter flag and both path lists go to the parent without appearing in the
        // log.
        L.d(LOG_TAG, "readPath: ");
        super.readPath(callback, devicePtr, attributePathList, eventPathList, isFabricFiltered, timeoutMs);
    }

    @Override
    public void releaseConnectedDevicePointer(long peerAddress) {
        // The label reads devicePtr, but the printed value is the peerAddress argument that is
        // passed on.
        L.d(LOG_TAG, "releaseConnectedDevicePointer() called with: devicePtr = [" + peerAddress + "]");
        super.releaseConnectedDevicePointer(peerAddress);
    }

    @Override
    public void shutdownCommissioning() {
        // Shutdown is logged before it is delegated, so the entry exists even if the parent throws
        // during shutdown.
        L.d(LOG_TAG, "shutdownCommissioning: ");
        super.shutdownCommissioning();
    }

    @Override
    public void shutdownSubscriptions() {
        // This is the no-argument overload, and it is the only shutdownSubscriptions variant whose
        // log line carries no ids.
        L.d(LOG_TAG, "shutdownSubscriptions() called");
        super.shutdownSubscriptions();
    }

    @Override
    public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, int timeoutMs) {
        // Every argument is logged here. The path list prints through List.toString, which shows
        // each element's own string form in order.
        L.d(LOG_TAG, "subscribeToAttributePath() called with: subscriptionEstablishedCallback = [" + subscriptionEstablishedCallback + "], reportCallback = [" + reportCallback + "], devicePtr = [" + devicePtr + "], attributePaths = [" + attributePathList + "], minInterval = [" + minIntervalFloorSeconds + "], maxInterval = [" + maxIntervalCeilingSeconds + "], imTimeoutMs = [" + timeoutMs + "]");
        super.subscribeToAttributePath(subscriptionEstablishedCallback, reportCallback, devicePtr, attributePathList, minIntervalFloorSeconds, maxIntervalCeilingSeconds, timeoutMs);
    }

    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, int timeoutMs) {
        L.d(LOG_TAG, "subscribeToEventPath() called with: subscriptionEstablishedCallback = ["
                + subscriptionEstablishedCallback + "], reportCallback = [" + reportCallback + "], devicePtr = [" + devicePtr + "], eventPaths = [" + eventPathList + "], minInterval = [" + minIntervalFloorSeconds + "], maxInterval = [" + maxIntervalCeilingSeconds + "], imTimeoutMs = [" + timeoutMs + "]");
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePtr, eventPathList, minIntervalFloorSeconds, maxIntervalCeilingSeconds, timeoutMs);
    }

    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSeconds, boolean replaceExistingSubscriptions, boolean keepSubscriptions, int timeoutMs) {
        // Only the method name is logged, although this overload takes eleven arguments, including
        // both replace and keep flags.
        L.d(LOG_TAG, "subscribeToPath: ");
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePtr, attributePathList, eventPathList, minIntervalFloorSeconds, maxIntervalCeilingSeconds, replaceExistingSubscriptions, keepSubscriptions, timeoutMs);
    }

    @Override
    public void unpairDevice(long deviceId) {
        L.d(LOG_TAG, "unpairDevice() called with: deviceId = [" + deviceId + "]");
        // Only the device id is logged, and no callback is involved in this variant.
        super.unpairDevice(deviceId);
    }

    @Override
    public void unpairDeviceCallback(long nodeId, UnpairDeviceCallback callback) {
        // The nodeId argument is printed under the deviceId label, next to the callback's string
        // form.
        L.d(LOG_TAG, "unpairDeviceCallback() called with: deviceId = [" + nodeId + "], callback = [" + callback + "]");
        super.unpairDeviceCallback(nodeId, callback);
    }

    @Override
    public void updateAdminVendorID(int vendorId) {
        L.d(LOG_TAG, "updateAdminVendorID: ");
        // The vendor id is not included in the log line, only the method name.
        super.updateAdminVendorID(vendorId);
    }

    @Override
    public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {
        // The credentials are not printed here, unlike in the commissionDevice overloads.
        L.d(LOG_TAG, "updateCommissioningNetworkCredentials() called ");
        super.updateCommissioningNetworkCredentials(networkCredentials);
    }

    @Override
    public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeWriteRequestList, int timedRequestTimeoutMs, int imTimeoutMs) {
        // The write request list and both timeouts go to the parent without being logged.
        L.d(LOG_TAG, "write: ");
        super.write(callback, devicePtr, attributeWriteRequestList, timedRequestTimeoutMs, imTimeoutMs);
    }

    /**
     * The boxed Long keepSubscriptions is never unboxed in this method, so a null value reaches
     * the parent untouched.
     */
    @Override
    public void readEventPath(ReportCallback callback, long devicePtr, List<ChipEventPath> eventPathList, int timeoutMs, Long keepSubscriptions) {
        L.d(LOG_TAG, "readEventPath: ");
        super.readEventPath(callback, devicePtr, eventPathList, timeoutMs, keepSubscriptions);
    }

    @Override
    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, boolean isFabricFiltered, int timeoutMs, Long keepSubscriptions) {
        // This overload adds the Long parameter to readPath and, like the others, logs only the
        // method name.
        L.d(LOG_TAG, "readPath: ");
        super.readPath(callback, devicePtr, attributePathList, eventPathList, isFabricFiltered, timeoutMs, keepSubscriptions);
    }

    @Override
    public void shutdownSubscriptions(int fabricId) {
        // The fabricId argument is printed under the fabricIndex label.
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "]");
        super.shutdownSubscriptions(fabricId);
    }

    /**
     * maxIntervalCeilingSodeconds sits in the same position as maxIntervalCeilingSeconds in the
     * other overload and is forwarded in that position.
     */
    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePtr, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSodeconds, int timeoutMs, Long keepSubscriptions) {
        L.d(LOG_TAG, "subscribeToEventPath: ");
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePtr, eventPathList, minIntervalFloorSeconds, maxIntervalCeilingSodeconds, timeoutMs, keepSubscriptions);
    }

    /**
     * eventNumberStart is a boxed Long that this method never unboxes, so null is passed through
     * as it stands.
     */
    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePtr, List<ChipAttributePath> attributePathList, List<ChipEventPath> eventPathList, int minIntervalFloorSeconds, int maxIntervalCeilingSodeconds, boolean replaceExistingSubscriptions, boolean keepSubscriptions, int timeoutMs, Long eventNumberStart) {
        L.d(LOG_TAG, "subscribeToPath: ");
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePtr, attributePathList, eventPathList, minIntervalFloorSeconds, maxIntervalCeilingSodeconds, replaceExistingSubscriptions, keepSubscriptions, timeoutMs, eventNumberStart);
    }

    @Override
    public void shutdownSubscriptions(int fabricId, long nodeId) {
        // The fabricId argument is printed as fabricIndex and nodeId as peerNodeId, matching the
        // three-argument shutdown overload.
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "], peerNodeId = [" + nodeId + "]");
        super.shutdownSubscriptions(fabricId, nodeId);
    }

    @Override
    public void commissionDevice(long deviceId, byte[] networkCredentials, NetworkCredentials credentials) {
        // The byte-array argument is printed under the csrNonce label as type and identity hash.
        // The NetworkCredentials object is printed under networkCredentials.
        L.d(LOG_TAG, "commissionDevice() called with: deviceId = [" + deviceId + "], csrNonce = [" + networkCredentials + "], networkCredentials = [" + credentials + "]");
        super.commissionDevice(deviceId, networkCredentials, credentials);
    }

    @Override
    public void pairDevice(BluetoothGatt bluetoothGatt, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {
        // Unlike the first pairDevice overload, this one prints the GATT object. The PIN stays
        // masked and csrNonce prints as an array identity.
        L.d(LOG_TAG, "pairDevice() called with: bleServer = [" + bluetoothGatt + "], connId = [" + connId + "], deviceId = [" + deviceId + "], setupPincode = [***], csrNonce = [" + csrNonce
                + "], networkCredentials = [" + networkCredentials + "]");
        super.pairDevice(bluetoothGatt, connId, deviceId, setupPincode, csrNonce, networkCredentials);
    }

    @Override
    public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {
        // The address and port are printed in full, while the setup PIN is masked.
        L.d(LOG_TAG, "establishPaseConnection() called with: deviceId = [" + deviceId + "], address = [" + address + "], port = [" + port + "], setupPincode = [***]");
        super.establishPaseConnection(deviceId, address, port, setupPincode);
    }

    @Override
    public void shutdownSubscriptions(int fabricId, long nodeId, long subscriptionId) {
        // This is the most specific shutdown overload, and its log line names the fabric, peer
        // node and subscription so each one can be traced.
        L.d(LOG_TAG, "shutdownSubscriptions() called with: fabricIndex = [" + fabricId + "], peerNodeId = [" + nodeId + "], subscriptionId = [" + subscriptionId + "]");
        super.shutdownSubscriptions(fabricId, nodeId, subscriptionId);
    }
}
