/*
 * Decrypts a Base64 string with an RSA private key given as PKCS#8 bytes, returning the plaintext,
 * or an empty string on any failure.
 */
package com.qualador.commonlib.utils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import com.qualador.httplib.utils.Base64Codec;

public class RsaUtils {
    private static String lastKey = "";

    /**
     * 解密方法
     *
     * @param value      待解密的字符串
     * @param privateKey 解密私钥
     * @return 返回
     */
    public static String decryptRsa(String value, byte[] privateKey) {
        // The value is Base64-decoded, the key is built from the PKCS#8 bytes, and decryption uses
        // PKCS#1 v1.5 padding. The result becomes text in the platform default charset. Bad
        // Base64, a wrong key or oversized ciphertext all end in the catch and give "".
        String decryptStr;
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
            KeyFactory base64DecodedKeyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKey key = (RSAPrivateKey) base64DecodedKeyFactory.generatePrivate(keySpec);
            Cipher decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptedText = decryptCipher.doFinal(toBytes(value));
            decryptStr = new String(decryptedText);

        } catch (Exception e) {
            decryptStr = "";
            e.printStackTrace();
        }
        return decryptStr;
    }

    /**
     * base64转换
     *
     * @param base64str
     * @return
     */
    private static byte[] toBytes(String base64str) {
        return Base64Codec.decode(base64str);
    }
}
