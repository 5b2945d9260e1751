/*
 * Encrypts and decrypts strings with DES/ECB/PKCS7Padding, using the key string's bytes directly
 * as the key, and carries the ciphertext as Base64 text. desEncrypt and desDecrypt reverse each
 * other when given the same key. Encryption rethrows any checked failure unchecked through
 * sneakyThrow, while decryption declares its checked exceptions.
 */
package com.valrabex.YueDanBa.helper;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    /**
     * Content and key are turned into bytes with the platform default charset, and desDecrypt
     * rebuilds the string the same way. A round trip returns the original text only when both
     * sides use the same charset. Failures from key setup or the cipher reach the caller as the
     * original exception.
     */
    public static String desEncrypt(String content, String key) {
        try {
            SecureRandom sr = new SecureRandom();
            byte[] rawKey = key.getBytes();
            SecretKeySpec skeyspec = new SecretKeySpec(rawKey, "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec, sr);
            byte[] bt = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String desDecrypt(String content, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom sr = new SecureRandom();
        // Uses the same Base64.DEFAULT flag as desEncrypt. The line breaks that this encoding
        // inserts into long output are accepted by the decoder.
        byte[] src = Base64.decode(content, Base64.DEFAULT);
        byte[] rawKey = key.getBytes();
        SecretKeySpec skeyspec = new SecretKeySpec(rawKey, "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeyspec, sr);
        byte[] raw = cipher.doFinal(src);
        return new String(raw);
    }

    /**
     * The cast to the type parameter T lets the compiler accept throwing a checked Throwable with
     * no throws clause at the call site. The RuntimeException return type is never produced; it
     * only lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
