/*
 * Encrypts a string with AES under a Base64-encoded key and returns the ciphertext as Base64 text.
 * Only the static encrypt method does any work.
 */
package app.fonts;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    public static final byte[] keyBytes = new byte[32];
    public static final byte[] ivBytes = new byte[32];

    public static String encrypt(String plainText, String key) throws Exception {
        byte[] clean = plainText.getBytes();
        try {
            Cipher cipher = null;
            try {
                // Plain "AES" leaves the mode and padding to the provider's default. The decoded
                // key must be 16, 24 or 32 bytes long, or init fails and the error is rethrown
                // wrapped.
                cipher = Cipher.getInstance("AES");
                cipher.init(
                        Cipher.ENCRYPT_MODE,
                        new SecretKeySpec(Base64.decode(key,Base64.DEFAULT), "AES"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] hashedText = cipher.doFinal(clean);
            return Base64.encodeToString(hashedText, Base64.DEFAULT);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

}
