/*
 * Turns strings into Base64 AES ciphertext and back, using a key, salt and IV fixed in the code.
 * Both methods derive the same 256-bit key with PBKDF2WithHmacSHA1 over 2 iterations and use AES
 * in CBC mode with PKCS7 padding. Any failure is printed and the method returns an empty string
 * rather than throwing. Text encrypted by encrypt therefore decrypts only through decrypt, or
 * through code with the very same parameters.
 */
package app.util;

import android.util.Base64;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static String decrypt(String encryptedData) {
        try {
            String secretKey = "YOUR_PASSWORD";
            String salt = "YOUR_SALT";
            String iv = "YOUR_16_BYTE_IV_";
            // The key derivation runs on every call; nothing is cached between calls.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            KeySpec spec = new PBEKeySpec(secretKey.toCharArray(), salt.getBytes(), 2, 256);
            SecretKey tmp = factory.generateSecret(spec);
            SecretKey secretKeyAes = new SecretKeySpec(tmp.getEncoded(), "AES");
            // AES in CBC mode needs an IV of exactly 16 bytes; any other length makes init throw,
            // and the caller then gets an empty string.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeyAes, ivParameterSpec);
            // Base64.DEFAULT matches the flags used by encrypt, which may add line breaks that
            // this decode accepts.
            byte[] plaintext = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            // Decodes with the platform default charset, the same one encrypt uses when it calls
            // getBytes().
            String plainrStr = new String(plaintext);
            return plainrStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String encrypt(String data) {
        try {
            String secretKey = "YOUR_PASSWORD";
            String salt = "YOUR_SALT";
            String iv = "YOUR_16_BYTE_IV_";
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            KeySpec spec = new PBEKeySpec(secretKey.toCharArray(), salt.getBytes(), 2, 256);
            SecretKey tmp = factory.generateSecret(spec);
            SecretKey secretKeyAes = new SecretKeySpec(tmp.getEncoded(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeyAes, ivParameterSpec);
            // The output is the ciphertext encoded as Base64 with Base64.DEFAULT, so callers must
            // decode it the same way before decrypting.
            byte[] cipherText = cipher.doFinal(data.getBytes());
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
