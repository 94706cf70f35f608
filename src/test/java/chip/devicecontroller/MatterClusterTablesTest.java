package chip.devicecontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import chip.clusterinfo.ClusterInfo;
import chip.clusterinfo.InteractionInfo;

import com.calverex.sdk.matterlib.MatterChipDelegateController;

import matter.queries.UIntBuilderAppender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** The Matter cluster tables, their TLV encoders and decoders, and the logging controller. */
@RunWith(RobolectricTestRunner.class)
public class MatterClusterTablesTest {

    @Test
    public void clusterInfoCreatesClusterForDeviceAndMergesCommandTables() {
        InteractionInfo read = new InteractionInfo();
        InteractionInfo newRead = new InteractionInfo();
        InteractionInfo write = new InteractionInfo();
        Map<String, InteractionInfo> commands = new HashMap<>();
        commands.put("readAttribute", read);
        ClusterInfo info = new ClusterInfo(new ay(), commands);

        ChipClusters.BaseChipCluster cluster = info.getCreateClusterFunction().create(42L, 3);
        assertEquals(Long.valueOf(42L), cluster.devicePtr);
        assertEquals(3, cluster.endpointId);

        Map<String, InteractionInfo> more = new HashMap<>();
        more.put("readAttribute", newRead);
        more.put("writeAttribute", write);
        info.combineCommands(more);
        assertEquals(2, info.getCommands().size());
        assertSame(newRead, info.getCommands().get("readAttribute"));
        assertSame(write, info.getCommands().get("writeAttribute"));
    }

    @Test
    public void structDecoderAndEncoderRoundTripAndByteArraysWrap() {
        ChipTLVType.BaseTLVType tlv = new ChipTLVType.UIntType(7);
        Object credential = new j5().map(tlv);
        assertTrue(credential instanceof ChipStructs.DoorLockClusterCredentialStruct);
        assertSame(tlv, new DoorLockCredentialTlvEncoder().map(credential));

        byte[] bytes = {1, 2, 3};
        assertArrayEquals(bytes, ((ChipTLVType.ByteArrayType) new ByteArrayTlvWrapper3().apply(bytes)).value);
        // unsigned attribute values print as the device sends them
        StringBuilder out = new StringBuilder();
        UIntBuilderAppender.appendUInt(-1, new StringBuilder("level="), ',', out, "");
        assertEquals("level=4294967295,", out.toString());
    }

    @Test
    public void delegateControllerLogsEachCallAndMasksThePin() {
        ShadowLog.clear();
        MatterChipDelegateController controller = new MatterChipDelegateController(new ControllerParams());
        controller.establishPaseConnection(5L, 1, 20202021L);
        controller.commissionDevice(5L, null);
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MatterChipDelegateController.LOG_TAG)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("setupPincode = [***]"));
        assertTrue(log.toString().contains("commissionDevice() called with: deviceId = [5], networkCredentials = [null]"));
        assertFalse(log.toString().contains("20202021"));
    }
}
