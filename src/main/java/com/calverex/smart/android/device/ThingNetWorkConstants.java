/*
 * Groups the integer codes that the device networking layer reports for connect failures,
 * handshake failures, frame errors, link closing and send results. Each enum keeps its raw code,
 * returns it from value(), and turns a raw int back into a constant with a static valueOf(int)
 * switch that falls back to a default constant for any code it does not list. The nested classes
 * marked deprecated hold the older plain int constants. The non-deprecated SendBytesErrorCode is
 * one of those plain int holders too.
 */
package com.calverex.smart.android.device;

public class ThingNetWorkConstants {

    /**
     * Connect failure codes. The numbers jump from 0 to 3, so raw codes 1 and 2 have no constant
     * of their own.
     */
    public enum ConnectFailedCodeEnum {
        /**
         * 默认错误
         */
        CONN_DEFAULT_ERROR(0),
        /**
         * 创建sock失败
         */
        CONN_CREATE_SOCKET_FAIL(3),
        /**
         * 域名转换失败
         */
        CONN_GET_IP_FAIL(4),
        /**
         * 连接失败
         */
        CONN_CONNECT_FAIL(5),
        /**
         * 参数错误
         */
        CONN_INVALID_PARAM(6);
        /**
         * Raw code handed back by value(). Fixed per constant at construction.
         */
        private int value;

        ConnectFailedCodeEnum(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Overloads the enum's built-in valueOf(String), which still looks a constant up by its
         * name. Any code not listed, including 0, 1, 2 and negatives, gives CONN_DEFAULT_ERROR.
         * For example, valueOf(2) returns CONN_DEFAULT_ERROR, whose value() is 0, so the original
         * number is not kept on the way back.
         */
        public static ConnectFailedCodeEnum valueOf(int value) {
            switch (value) {
                case 3:
                    return CONN_CREATE_SOCKET_FAIL;
                case 4:
                    return CONN_GET_IP_FAIL;
                case 5:
                    return CONN_CONNECT_FAIL;
                case 6:
                    return CONN_INVALID_PARAM;
                default:
                    return CONN_DEFAULT_ERROR;
            }
        }
    }
    /**
     * Handshake failure codes. Raw codes 1 and 4 to 6 are not listed and map to DEFAULT.
     */
    public enum HandShakeErrorCodeEnum {
        /**
         * default error
         */
        DEFAULT(0),

        /**
         * handshake timeout error
         */
        HANDSHAKE_FAILED_TIMEOUT(2),

        /**
         * randa check failed
         */
        HANDSHAKE_FAILED_CHECK_RANDA_FAILED(3),

        /**
         * hmac check failed
         */
        HANDSHAKE_FAILED_CHECK_HMAC_FAILED(7);

        private int code;

        HandShakeErrorCodeEnum(int code) {
            this.code = code;
        }

        public int value() {
            return this.code;
        }

        /**
         * For example, valueOf(7) returns HANDSHAKE_FAILED_CHECK_HMAC_FAILED, while valueOf(4)
         * returns DEFAULT with value 0.
         */
        public static HandShakeErrorCodeEnum valueOf(int code) {
            switch (code) {
                case 2:
                    return HandShakeErrorCodeEnum.HANDSHAKE_FAILED_TIMEOUT;
                case 3:
                    return HandShakeErrorCodeEnum.HANDSHAKE_FAILED_CHECK_RANDA_FAILED;
                case 7:
                    return HandShakeErrorCodeEnum.HANDSHAKE_FAILED_CHECK_HMAC_FAILED;
                default:
                    return HandShakeErrorCodeEnum.DEFAULT;
            }
        }

    }
    /**
     * Frame-level errors raised after the link is up. Code 7 also appears in
     * HandShakeErrorCodeEnum, so the enum used to read a raw code depends on where the code came
     * from.
     */
    public enum ExceptionErrorCodeEnum {
        /**
         * default error
         */
        DEFAULT(0),

        /**
         * Protocol frame check is illegal, unpacking failed
         */
        FRAME_CHECK_HEADER_FOOTER_FAILED(6),

        /**
         * Protocol frame HMAC values do not match
         */
        FRAME_CHECK_HMAC_FAILED(7),

        /**
         * Sequence number check is incorrect, the range is exceeded or the number is repeated
         */
        FRAME_CHECK_SEQ_FAIELD(8);

        int code;

        ExceptionErrorCodeEnum(int code) {
            this.code = code;
        }

        public int value() {
            return this.code;
        }

        /**
         * Only 6, 7 and 8 map to their own constants. Every other int becomes DEFAULT.
         */
        public static ExceptionErrorCodeEnum valueOf(int code) {
            switch (code) {
                case 6:
                    return ExceptionErrorCodeEnum.FRAME_CHECK_HEADER_FOOTER_FAILED;
                case 7:
                    return ExceptionErrorCodeEnum.FRAME_CHECK_HMAC_FAILED;
                case 8:
                    return ExceptionErrorCodeEnum.FRAME_CHECK_SEQ_FAIELD;
                default:
                    return ExceptionErrorCodeEnum.DEFAULT;
            }
        }

    }

    /**
     * Records which side closed the link. The default is -1, not 0, because 0 already means the
     * local side.
     */
    public enum CloseSourceEnum {
        /**
         * -1 : Default
         */
        DEFAULT(-1),
        /**
         * 0 : actively shut down the link
         */
        SELF(0),
        /**
         * 1 : link closed by peer device
         */
        PEER(1);

        int value;

        CloseSourceEnum(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /**
         * Only 0 and 1 are recognised. Every other input, -1 included, lands on DEFAULT.
         */
        public static CloseSourceEnum valueOf(int value) {
            switch (value) {
                case 0:
                    return CloseSourceEnum.SELF;
                case 1:
                    return CloseSourceEnum.PEER;
                default:
                    return CloseSourceEnum.DEFAULT;
            }
        }
    }

    /**
     * Older int constants with the same values as HandShakeErrorCodeEnum. They are
     * package-private, so only code in this package can read them.
     */
    @Deprecated
    public class HandShakeErrorCode {

        /*
         * Handshake timeout
         */
        static final int HANDSHAKE_FAILED_TIMEOUT = 2;

        /*
         * Hand verification failed
         */
        static final int HANDSHAKE_FAILED_CHECK_RANDA_FAILED  = 3;

        static final int HANDSHAKE_FAILED_CHECK_HMAC_FAILED   = 7;       /* hmac check failed */
    }

    /**
     * In decimal, -0x14 is -20 and -0x15 is -21.
     */
    @Deprecated
    public class ClosedErrorCode{
        public static final int CLOSED_FROM_PEER     = -0x14;    /* closed from peer */
        public static final int CLOSED_HEATBEAT_TIMEOUT    = -0x15;    /*heartbeat timeout*/
    }

    /**
     * 0 means success and every listed failure is negative. The numbers skip from -2 to -5.
     */
    public class SendBytesErrorCode{
        public static final int NO_ERRO   = 0;
        /*
         * no deviceInf
         */
        public static final int NO_DEVICE_INF   = -1;
        /*
         * connection not exist
         */
        public static final int CONNECTION_NOT_EXIST  = -2;
        public static final int NO_RESPONSE_FROM_DEVICE = -5;          /*no response from device: Wait for ACK, no device response*/
    }

    /**
     * Negative connection error codes, as the comment inside lists them.
     */
    @Deprecated
    public class ConnectionErrorCode{
        /*
         * connection error
         * -4: Internal error,
         * -7: socket creation failed
         * -8: bind(2) failed.
         */

        public static final int INTERNAL_ERRO   = -4;
        public static final int CREATE_SOCK_FAILD = -7;
        public static final int BIND_FAIL         = -8;
    }

    /**
     * FRAME_CHECK_SEQ_FAIELD and FRAME_DECRYPT_DATA_FAILED both hold 8.
     * ExceptionErrorCodeEnum.valueOf(8) returns only the sequence constant.
     */
    @Deprecated
    public class ExceptionErrorCode{
        static final int FRAME_CHECK_HEADER_FOOTER_FAILED       = 6;        /* header or footer check failed */
        static final int FRAME_CHECK_HMAC_FAILED                = 7;        /* hmac check failed */
        static final int FRAME_CHECK_SEQ_FAIELD                 = 8;        /* seq check failed */
        static final int FRAME_DECRYPT_DATA_FAILED              = 8;        /* decrypt data failed */
    }

}
