/*
 * Signs a string with SHA256withRSA using a PKCS#8-encoded RSA private key and returns the
 * signature Base64-encoded via Base64Codec; any failure prints the stack trace and yields null.
 */
package com.qualador.httplib.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名工具
 *
 */
public class RsaSigner {


    /**
     * RSA数字签名
     *
     * @param data 待签名数据
     * @param key  PKCS8 私钥
     * @return 签名
     */
    public static String sign(String data, byte[] key) {
        String str = "";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(key);
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            // 用私钥对信息生成数字签名
            Signature signet = Signature.getInstance("SHA256WithRSA");
            signet.initSign(priKey);
            // getBytes() uses the platform default charset, so the signed bytes of non-ASCII data
            // depend on it.
            signet.update(data.getBytes());
            byte[] signed = signet.sign();
            str = Base64Codec.encode(signed);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
