/*
 * Encrypts strings with AES into upper-case hex text and decrypts such hex back into strings,
 * using the SHA-256 hash of a passphrase as the 32-byte key. Both directions build the same key
 * and the same "AES" transformation, so text from encrypt decrypts only with the same passphrase.
 */
package com.rallavia.common.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    private static byte[] sha256(byte[] key) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.reset();
        return sha256.digest(key);
    }

    public static String decrypt(String key, String encryptedHexData) throws Exception {
        String ret = null;
        // If either argument is null, the method returns null without touching the cipher.
        if( encryptedHexData != null && key != null ) {
            // Convert key into byte array
            byte[] keyBytesRaw = sha256(key.getBytes());

            // Convert cypher text from hex to byte array
            int len = encryptedHexData.length() / 2;
            // Each pair of hex digits becomes one byte, and parsing accepts either letter case. An
            // odd trailing digit is dropped. byteValue wraps values over 127, so "FF" parses to
            // 255 and becomes -1.
            byte[] cypherText = new byte[len];
            for (int i = 0; i < len; i++) {
                cypherText[i] = (Integer.valueOf((encryptedHexData.substring(i * 2, i * 2 + 2)), 16)).byteValue();
            }

            SecretKeySpec skeySpec = new SecretKeySpec(keyBytesRaw, "AES");
            Cipher cipher = Cipher.getInstance("AES");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] ivAndPlainText = cipher.doFinal(cypherText);
            // Decoded with the platform default charset, matching getBytes in encrypt.
            ret = new String(ivAndPlainText);
        }

        return ret;
    }

    public static String encrypt(String key, String data) throws Exception {
        String encryptedHexData = null;
        if( data != null && key != null ) {
            // Convert key to appropriate length for this model
            byte[] keyBytesRaw = sha256(key.getBytes());
            byte[] plainData = data.getBytes();

            // Encryption
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytesRaw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            byte[] cypherText = cipher.doFinal(plainData);
            encryptedHexData = toHex(cypherText);
        }

        return encryptedHexData;
    }

    // helper functions
    private static final String toHex(byte[] bytes) {
        String ret = "";
        if (bytes == null) {
            ret = "";
        }
        else {
            StringBuffer hex = new StringBuffer(bytes.length * 2);
            char hexChar[] =
                    { '0', '1', '2', '3', '4', '5', '6', '7',
                            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
            for (byte b : bytes) {
                // Masking after the shift removes sign extension, so byte -1 (0xFF) yields 'F'
                // then 'F' instead of an out-of-range index.
                hex.append(hexChar[(b >> 4) & 0x0f]);
                hex.append(hexChar[b & 0x0f]);
            }
            ret = hex.toString();
        }

        return ret;
    }
}
