/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text without line wraps. Both methods use the password string's default-charset bytes as
 * both key and IV, so a round trip needs the same password on each side; any failure is printed
 * and reported as a null return.
 */
package com.quatator.library.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SafeAESTool {

    public static final String AES_ALGORITHM = "AES";
    public static final String AES_CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     *
     * 解密
     *
     * @param contentBase64  Base64加密之后的字符串
     * @param passwordBase64 16位秘钥
     * @return 解密之后的字符串
     */
    public static String decrypt(String passwordBase64, String contentBase64) {
        // The password is used as raw bytes, not Base64-decoded. The IV must be exactly 16 bytes,
        // so only a 16-byte password passes cipher.init; any other length throws and yields null.
        SecretKeySpec key = new SecretKeySpec(passwordBase64.getBytes(), AES_ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance(AES_CBC_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(passwordBase64.getBytes()));
            // Base64.NO_WRAP matches encrypt's output. A wrong key or altered input usually fails
            // the padding check and ends in null.
            byte[] bRet = cipher.doFinal(Base64.decode(contentBase64, Base64.NO_WRAP));
            // The platform default charset is used here and in encrypt's getBytes, so both ends
            // must share it for text to survive.
            return new String(bRet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * 加密
     *
     * @param passwordBase 16位秘钥
     * @param contentBase  需要加密的字符串
     * @return Base64加密之后的秘文
     */
    public static String encrypt(String passwordBase, String contentBase) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(passwordBase.getBytes(), AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_CBC_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(passwordBase.getBytes()));
            return Base64.encodeToString(cipher.doFinal(contentBase.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
