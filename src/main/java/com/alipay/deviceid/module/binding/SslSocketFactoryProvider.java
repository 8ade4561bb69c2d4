package com.alipay.deviceid.module.binding;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up for the OkHttp client. Without server certificates the system's trusted CAs are
 * used; without a key store no client certificate is sent.
 */
public class SslSocketFactoryProvider {

    private static X509TrustManager trustManager;

    /**
     * @param certificates X.509 certificates to trust instead of the system CAs, or null
     * @param keyStore     a client key store (the platform's default type), or null
     * @param password     the key store password
     */
    public static synchronized SSLSocketFactory createSslSocketFactory(InputStream[] certificates,
                                                                       InputStream keyStore,
                                                                       String password) {
        try {
            KeyStore trusted = null;
            if (certificates != null && certificates.length > 0) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
                for (int i = 0; i < certificates.length; i++) {
                    Certificate certificate = factory.generateCertificate(certificates[i]);
                    trusted.setCertificateEntry("cert" + i, certificate);
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            trustManager = firstX509(tmf.getTrustManagers());

            KeyManager[] keyManagers = null;
            if (keyStore != null) {
                char[] pass = password == null ? new char[0] : password.toCharArray();
                KeyStore clientStore = KeyStore.getInstance(KeyStore.getDefaultType());
                clientStore.load(keyStore, pass);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pass);
                keyManagers = kmf.getKeyManagers();
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS set-up failed", e);
        }
    }

    /**
     * The trust manager behind the last factory made by createSslSocketFactory; OkHttp needs the
     * pair.
     */
    public static synchronized X509TrustManager trustManager() {
        if (trustManager == null) {
            createSslSocketFactory(null, null, null);
        }
        return trustManager;
    }

    private static X509TrustManager firstX509(TrustManager[] managers) throws GeneralSecurityException {
        for (TrustManager manager : managers) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }
}
