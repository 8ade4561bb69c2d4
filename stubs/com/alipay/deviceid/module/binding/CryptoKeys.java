// Stand-in for the device-fingerprint SDK's CryptoKeys, which the first commit reads and does not
// hold. The vendor's keys are not known (and its service is not called), so each process makes its
// own: an RSA public key (base64 X.509, as CryptoHelper.encrypt takes it) and a signing key.
package com.alipay.deviceid.module.binding;

import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;

public class CryptoKeys {
    public static final String ENCRYPT_KEY = newPublicKey();
    public static final String SIGN_KEY = Long.toHexString(new SecureRandom().nextLong());

    private static String newPublicKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
