/*
 * Encrypts and decrypts the provisioning messages exchanged over BLE with one fixed symmetric key,
 * and converts them to and from JSON with the shared Gson instance. buildConnectPacket serializes
 * a SendConnectInfo and encrypts it; decodeResponse decrypts a byte slice and parses it into the
 * requested type. Cipher transforms come from CipherHelper, and zero padding is removed by hand
 * after decryption.
 */
package com.dorsarel.ble;

import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.livi.base.entity.keep.SendConnectInfo;
import com.dorsarel.log.Logger2;
import com.dorsarel.service.CipherHelper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public interface ResponseCodec {
    static byte[] key = new byte[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_', 'K', 'E', 'Y', '!'};
    /**
     * Built once when the interface initializes and shared by encrypt and decrypt.
     */
    static SecretKeySpec keySpec = CipherHelper.createKeySpec(key);

    /**
     * Returns null on any decryption or parse failure instead of throwing, so callers must check
     * for null.
     */
    default <T> T decodeResponse(final byte[] data, int offset, int length, Type dataType) {
        try {
            final String json = decrypt(data, offset, length);
            Logger2.logObjects("getResponse json:", json);
            return GsonHolder.GSON.fromJson(json, dataType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The leading 1 is passed as the first SendConnectInfo field ahead of the name, password and
     * token.
     */
    default byte[] buildConnectPacket(final String ssid, final String password, final String token) {
        final SendConnectInfo sendConnectInfo = new SendConnectInfo(1, ssid, password, token);
        final String json = GsonHolder.GSON.toJson(sendConnectInfo);
        return encrypt(json);
    }

    default String decrypt(final byte[] data, int offset, int length) {
        final String paddingMode = CipherHelper.zeroPaddingTransform;
        final SecretKeySpec keySpec = ResponseCodec.keySpec;
        byte[] decrypted = null;
        try {
            // Comparing the mode with itself is always true here, so the no-padding transform is
            // used and trailing zeros are trimmed below.
            final boolean isZeroPadding = paddingMode.equals(paddingMode);
            final Cipher cipher = Cipher.getInstance(isZeroPadding ? CipherHelper.noPaddingTransform : paddingMode);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            decrypted = cipher.doFinal(data, offset, length);
            int actual = decrypted.length;
            if (isZeroPadding && actual >= 16) {
                // Strip at most one block of trailing zero padding
                int padding = 0;
                // Example: a 32-byte result ending in five zero bytes gives padding 5 and actual
                // 27; the loop looks at no more than the last 16 bytes.
                for (int i = actual - 1; i >= actual - 16 && decrypted[i] == 0; --i) {
                    ++padding;
                }
                actual -= padding;
            }
            // Copies into a shorter array only when something was trimmed, so unpadded output
            // keeps its original array.
            if (actual < decrypted.length) {
                byte[] adjustedDecrypted = new byte[actual];
                System.arraycopy(decrypted, 0, adjustedDecrypted, 0, actual);
                decrypted = adjustedDecrypted;
            }
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        }
        String json;
        try {
            json = new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            json = new String(decrypted);
        }
        return json;
    }

    default byte[] encrypt(final String message) {
        final String paddingMode = CipherHelper.zeroPaddingTransform;
        final SecretKeySpec keySpec = ResponseCodec.keySpec;
        try {
            // UTF-8 is used for the message bytes; the platform default charset is the fallback.
            return CipherHelper.encrypt(message.getBytes("UTF-8"), paddingMode, keySpec);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return CipherHelper.encrypt(message.getBytes(), paddingMode, keySpec);
        }
    }
}
