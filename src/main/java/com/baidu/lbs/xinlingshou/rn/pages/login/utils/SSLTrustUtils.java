/*
 * Builds an SSLSocketFactory from a TLS context whose only trust manager is TrustAllManager, and
 * offers a separate HostnameVerifier. TrustAllManager rejects a server chain whose first
 * certificate is outside its validity period, then passes the chain to the platform's default X509
 * trust manager. The verifier rejects null input and otherwise defers to the HttpsURLConnection
 * default, and it applies only where it is set.
 */
package com.baidu.lbs.xinlingshou.rn.pages.login.utils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLTrustUtils {

    /**
     * Null key managers mean no client certificate is offered. Any failure is swallowed and null
     * is returned, so callers must check for null.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] {new TrustAllManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
            try {
                // The first entry is taken as the server's own certificate and checked against the
                // current time. An empty or null array also ends up as a CertificateException.
                cert[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
            // Besides the validity period, the chain must be trusted by the system trust store.
            systemTrustManager().checkServerTrusted(cert, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        /**
         * A null KeyStore makes the factory load the platform default trust store. The factory is
         * rebuilt on every check, and the first X509TrustManager found is used.
         */
        private static X509TrustManager systemTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                throw new CertificateException("Certificate not valid or trusted.");
            }
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Null inputs fail here before reaching the default verifier.
            if (hostname == null || session == null) {
                return false;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
