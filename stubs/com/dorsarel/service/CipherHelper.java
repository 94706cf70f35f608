// Stand-in for the robot SDK's AES helper of the BLE pairing messages: the key spec and encryption with zero or no padding.
package com.dorsarel.service;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {

    /** Transform name that stands for AES/ECB with the data padded by zero bytes to whole blocks. */
    public static final String zeroPaddingTransform = "AES/ECB/ZeroBytePadding";
    public static final String noPaddingTransform = "AES/ECB/NoPadding";

    private CipherHelper() {
    }

    public static SecretKeySpec createKeySpec(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }

    /** Encrypts; with the zero padding transform the data is first padded with zeros to 16 bytes. */
    public static byte[] encrypt(byte[] data, String transform, SecretKeySpec keySpec) {
        try {
            byte[] input = data;
            String name = transform;
            if (zeroPaddingTransform.equals(transform)) {
                int length = (data.length + 15) / 16 * 16;
                input = new byte[Math.max(16, length)];
                System.arraycopy(data, 0, input, 0, data.length);
                name = noPaddingTransform;
            }
            Cipher cipher = Cipher.getInstance(name);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
