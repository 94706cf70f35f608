// Stand-in for the robot SDK's AES cipher of stored and reported texts: a key made from a pass phrase, ECB or the given parameters, Base64 text.
package com.dorsarel.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public final SecretKey key;
    public final AlgorithmParameterSpec params;
    public final Cipher cipher;

    public AesCipher(String passPhrase, int keyBits) {
        this(passPhrase, keyBits, null);
    }

    /** The key is the first keyBits of the pass phrase's SHA-256; CBC with params, else ECB. */
    public AesCipher(String passPhrase, int keyBits, AlgorithmParameterSpec params) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(passPhrase.getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(Arrays.copyOf(hash, keyBits / 8), "AES");
            this.params = params;
            this.cipher = Cipher.getInstance(params != null ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String text) throws GeneralSecurityException {
        cipher.init(Cipher.ENCRYPT_MODE, key, params);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Reads Base64 (standard or URL-safe, with or without padding) and decrypts it. */
    public String decrypt(String base64) throws GeneralSecurityException {
        String normalized = base64.trim().replace('-', '+').replace('_', '/');
        byte[] data = Base64.decode(normalized, Base64.DEFAULT);
        cipher.init(Cipher.DECRYPT_MODE, key, params);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
