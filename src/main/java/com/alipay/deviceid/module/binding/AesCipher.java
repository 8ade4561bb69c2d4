/*
 * Encrypts and decrypts strings with AES-128 in CBC mode with PKCS5 padding, using a key that the
 * constructor derives once from a SHA-1 digest of a token. encrypt draws a fresh random 16-byte IV
 * on every call, puts it in front of the ciphertext and Base64-encodes the whole. decrypt expects
 * exactly that layout and splits the first 16 bytes off as the IV. Both methods share only the key
 * field, so a token that was null, empty or could not be hashed leaves both without a key.
 */
package com.alipay.deviceid.module.binding;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import com.qualador.httplib.utils.Base64Codec;

/**
 * AES 加解密算法
 *
 */
public final class AesCipher {

    /**
     * Stays null when the constructor returns early or catches an exception, which leaves encrypt
     * and decrypt with no key to initialise the cipher.
     */
    private SecretKey key;

    /**
     * initialize with token, AES128
     */
    public AesCipher(String token) {

        // Null or empty tokens skip key derivation. A whitespace-only token passes this check and
        // is hashed as the empty string after trim.
        if (token == null || token.length() == 0)
            return;

        // 清除首尾空格
        token = token.trim();


        // SHA-1 yields 20 bytes and only the first 16 are copied, which gives the 128-bit key
        // AES-128 needs: digest bytes 0 to 15 are kept and bytes 16 to 19 are dropped.
        try {
            // 先SHA1一下，然后取前16个字节
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            //UTF-8 标准通用编码

            byte[] key1 = sha.digest(token.getBytes("UTF-8"));

            //AES128默认密钥长度就是16
            byte[] key2 = new byte[16];
            //从key1第0个位置开始拷贝到key2

            System.arraycopy(key1, 0, key2, 0, 16);

            // using AES
            key = new SecretKeySpec(key2, "AES");

        } catch (NoSuchAlgorithmException e) {
            // Either failure leaves key null instead of throwing out of the constructor.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * AES加密
     */
    public final String encrypt(String paramString)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // generate iv
        byte[] iv = new byte[16];

        // A new random IV on every call means encrypting the same text twice gives different
        // output; decrypt recovers the IV from the message itself.
        SecureRandom secureRandom = new SecureRandom();

        secureRandom.nextBytes(iv);

        IvParameterSpec iv_spec = new IvParameterSpec(iv);

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

        c.init(Cipher.ENCRYPT_MODE, key, iv_spec);

        // PKCS5 padding rounds up to the next 16-byte block and always adds at least one byte: 5
        // bytes of UTF-8 become 16, and exactly 16 become 32.
        byte[] srcText = c.doFinal(paramString.getBytes("UTF-8"));

        /**
         *  先拿16个字节存iv矢量，再存加密字符串
         */
        byte[] dst = new byte[16 + srcText.length];

        System.arraycopy(iv, 0, dst, 0, iv.length);

        System.arraycopy(srcText, 0, dst, 16, srcText.length);

        // Example: a 5-byte plaintext gives 16 IV bytes plus 16 ciphertext bytes, so 32 bytes are
        // encoded.
        return Base64Codec.encode(dst);
    }

    /**
     * AES解密
     * @patam paramString Base64编码
     */
    public final String decrypt(String paramString)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The input must decode to at least 16 bytes; shorter data makes the IV copy below throw
        // an IndexOutOfBoundsException.
        byte[] b = Base64Codec.decode(paramString);

        // parse iv
        byte[] iv = new byte[16];
        /** 将b字节数组的前16个字节 复制到iv中 */
        System.arraycopy(b, 0, iv, 0, iv.length);

        IvParameterSpec iv_spec = new IvParameterSpec(iv);

        /** 拷贝剩下的字节到sc2中  */
        byte[] sc2 = new byte[b.length - 16];
        System.arraycopy(b, 16, sc2, 0, sc2.length);

        //采用AES+CBC+PKCS5Padding填充解密方式
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

        c.init(Cipher.DECRYPT_MODE, key, iv_spec);

        // The remaining bytes must be a whole number of 16-byte blocks encrypted under the same
        // key, otherwise doFinal throws IllegalBlockSizeException or BadPaddingException.
        byte[] b2 = c.doFinal(sc2);
        return new String(b2);
    }

}
