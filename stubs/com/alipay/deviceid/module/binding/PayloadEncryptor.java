// Stand-in for the device-fingerprint SDK's PayloadEncryptor, which the first commit calls and does
// not hold: AES/CBC/PKCS5 encryption of the request payload under the caller's key, with a fresh
// random IV that getIv gives back; the cipher text is base64.
package com.alipay.deviceid.module.binding;

import com.qualador.httplib.utils.Base64Codec;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PayloadEncryptor {
    private final byte[] iv = new byte[16];

    public String encrypt(String payload, byte[] key) throws Exception {
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64Codec.encode(cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
    }

    public byte[] getIv() {
        return iv;
    }
}
