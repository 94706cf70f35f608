// Stand-in for the native PPCS peer-to-peer camera link: the library is not present, every session call fails as not initialized.
package com.p2p.pppp_api;

public final class PPCS_APIs {
    public static final int ERROR_PPCS_SUCCESSFUL = 0;
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;

    private PPCS_APIs() {}

    public static String PPCS_GetAPIInformation() { return "PPCS not available"; }

    public static int PPCS_Initialize(byte[] initString) { return ERROR_PPCS_NOT_INITIALIZED; }

    public static int PPCS_DeInitialize() { return ERROR_PPCS_SUCCESSFUL; }

    public static int PPCS_NetworkDetect(st_PPCS_NetInfo info, int udpPort) { return ERROR_PPCS_NOT_INITIALIZED; }

    public static int PPCS_Connect(String did, byte enableLanSearch, int udpPort) { return ERROR_PPCS_NOT_INITIALIZED; }

    public static int PPCS_ConnectByServer(String did, byte enableLanSearch, int udpPort, String serverString) { return ERROR_PPCS_NOT_INITIALIZED; }

    public static int PPCS_Check(int sessionHandle, st_PPCS_Session info) { return ERROR_PPCS_INVALID_SESSION_HANDLE; }

    public static int PPCS_Check_Buffer(int sessionHandle, byte channel, int[] writeSize, int[] readSize) { return ERROR_PPCS_INVALID_SESSION_HANDLE; }

    public static int PPCS_Write(int sessionHandle, byte channel, byte[] data, int size) { return ERROR_PPCS_INVALID_SESSION_HANDLE; }

    public static int PPCS_Read(int sessionHandle, byte channel, byte[] data, int[] size, int timeoutMs) { return ERROR_PPCS_INVALID_SESSION_HANDLE; }

    public static int PPCS_Close(int sessionHandle) { return ERROR_PPCS_SUCCESSFUL; }

    public static int PPCS_ForceClose(int sessionHandle) { return ERROR_PPCS_SUCCESSFUL; }
}
