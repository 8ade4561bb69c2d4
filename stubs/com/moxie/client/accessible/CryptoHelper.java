// Stand-in for the Moxie SDK's CryptoHelper (the Moxie SDK is not served): RSA encryption with a
// base64 X.509 public key, an HMAC-SHA256 signature, and the expiry check of a cached fingerprint.
package com.moxie.client.accessible;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    /** data encrypted with the base64 X.509 RSA public key, as base64 (no line breaks). */
    public static String encrypt(String data, String publicKey, String charset) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(charset)), Base64.NO_WRAP);
    }

    /** HMAC-SHA256 of data under key, as base64 (no line breaks). */
    public static String sign(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /** True when expiry is a time (milliseconds, or seconds when shorter) still in the future. */
    public static boolean isValid(String expiry) {
        try {
            long at = Long.parseLong(expiry.trim());
            if (at < 100000000000L) {
                at *= 1000;
            }
            return at > System.currentTimeMillis();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
