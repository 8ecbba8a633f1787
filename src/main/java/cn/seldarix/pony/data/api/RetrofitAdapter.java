/*
 * Builds, on first use, one shared Retrofit instance with 20-second timeouts, Gson conversion and
 * RxJava call adapters. Its OkHttp client trusts only the CA certificate read from the app's
 * assets. getSSLSocketFactory builds a separate socket factory: its trust manager runs the
 * platform checks, requires one auth type and compares the leaf certificate with an embedded one.
 * The Retrofit instance and its client live in static fields that getInstance fills once and then
 * reuses.
 */
package cn.seldarix.pony.data.api;

import android.content.Context;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import android.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Desc:管理UrlPath
 */

public class RetrofitAdapter {

    /**
     * Built once inside getInstance and handed to the Retrofit builder.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * In seconds; used for connect, read and write alike.
     */
    private static long DEFAULT_TIMEOUT = 20;
    private static Retrofit retrofit;

    /**
     * The first call builds and caches the instance; later calls return the cached one without
     * rebuilding.
     */
    public static Retrofit getInstance() {
        if (retrofit == null) {
            try {
                // Uses the single-argument sslSocketFactory overload with the context from
                // getSSLConfig, which needs the application context to read assets.
                mOkHttpClient = new OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .sslSocketFactory(getSSLConfig(PonyApplicationTinkerDelegate.getContext()).getSocketFactory())
                        .build();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            // The base URL comes from the system property "pony.baseUrl" when it is set; Retrofit
            // rejects a base URL that does not end in "/", so an override must keep the slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("pony.baseUrl", "https://api05.example/android/v5_9/"))
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Parses the PEM asset into one certificate, stores it in an empty keystore and builds a TLS
     * context whose trust managers accept only chains that lead to it.
     */
    private static SSLContext getSSLConfig(
            Context context
    ) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

        Certificate ca;
        // Load CAs from an InputStream
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Try-with-resources closes the asset stream even when parsing throws; a missing asset
        // throws IOException.
        try (InputStream caInput = context.getResources().getAssets().open("api05c.pem")) {
            ca = cf.generateCertificate(caInput);
        }
        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null creates an empty keystore; setCertificateEntry throws if the store was
        // never loaded.
        keyStore.load(null, null);
        // The alias "ca" is only the entry's key inside this private keystore.
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Trust now rests on this keystore alone, not on the system store.
        tmf.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null random source lets the
        // provider choose its default.
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext;
    }

    /**
     * Builds a TLS socket factory with one custom trust manager.
     */
    public static SSLSocketFactory getSSLSocketFactory() throws Exception {

        TrustManager mTrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificate, String s) throws CertificateException {
                // Checks run in order: a null chain, an empty chain, an auth type other than
                // "ECDHE_RSA" in any case, then the platform trust checks and the pin, so a cheap
                // failure stops before any chain validation.
                if (x509Certificate == null)
                    throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
                if (!(x509Certificate.length > 0))
                    throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                if (!(null != s && "ECDHE_RSA".equalsIgnoreCase(s)))
                    throw new CertificateException(
                            "checkServerTrusted: AuthType is not ECDHE_RSA");

                // Perform customary SSL/TLS checks
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                    // Passing a null keystore selects the platform's default trusted certificates.
                    tmf.init((KeyStore) null);

                    // Every trust manager the factory returns must accept the chain; one refusal
                    // ends the loop.
                    for (TrustManager trustManager : tmf.getTrustManagers()) {
                        ((X509TrustManager) trustManager).checkServerTrusted(x509Certificate, s);
                    }
                } catch (Exception e) {
                    // Wrapping keeps the method's contract of failing only with
                    // CertificateException.
                    throw new CertificateException(e);
                }

                // The leaf certificate's DER bytes are written as unwrapped base64, the same form
                // as the pinned text below once its line breaks are removed.
                String encoded = Base64.encodeToString(x509Certificate[0].getEncoded(), Base64.NO_WRAP);

                // Pin it!
                final String PUB_KEY =
                        "MIIClzCCAgACCQDsYk4pVZjNgTANBgkqhkiG9w0BAQUFADCBjzELMAkGA1UEBhMC\n" +
                        "Y24xEjAQBgNVBAgMCWd1YW5nZG9uZzERMA8GA1UEBwwIc2hlbnpoZW4xDzANBgNV\n" +
                        "BAoMBnlsdDEwMDETMBEGA1UECwwKc21hbGxob3JzZTEOMAwGA1UEAwwFeWx0aGsx\n" +
                        "IzAhBgkqhkiG9w0BCQEWFHRoYXRoYXBwaW5lc3NAcXEuY29tMB4XDTE2MTAwMzE1\n" +
                        "MjcyMloXDTE3MTAwMzE1MjcyMlowgY8xCzAJBgNVBAYTAmNuMRIwEAYDVQQIDAln\n" +
                        "dWFuZ2RvbmcxETAPBgNVBAcMCHNoZW56aGVuMQ8wDQYDVQQKDAZ5bHQxMDAxEzAR\n" +
                        "BgNVBAsMCnNtYWxsaG9yc2UxDjAMBgNVBAMMBXlsdGhrMSMwIQYJKoZIhvcNAQkB\n" +
                        "FhR0aGF0aGFwcGluZXNzQHFxLmNvbTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkC\n" +
                        "gYEAlaxSRC5fdEVwwl/ZrjL2t575vKLRF7d1bTwdja+VhimVZEtX3+3aa217XpVQ\n" +
                        "5J/jgQBXaSpldpse9ZOX2ksdcV+paPgvam1ddliVroO07s/RNQxOnnizxYZMF1br\n" +
                        "ESs3PtUMWeKyG3ojdVeeZaQeTQKR17LMF6HyalAfSg1WAbsCAwEAATANBgkqhkiG\n" +
                        "9w0BAQUFAAOBgQBPd+VaybCCQj/rsKe3v9cTUGG8QpMbZCD0JmsNujKrxAq4tfC7\n" +
                        "FQHNn+PHXG0HFYt+v4O7jw73zFR5kE3Rada2JiCTJqRtudC/qlkMn9DUFTZ6AMsf\n" +
                        "08PgomEO1bbx8J60qtXQlJaoYCQtAl0onrLWWQVxH955uJJtG8XAVCJ0Xw==";
                // Compares the whole encoded leaf certificate, not only its key; a mismatch fails
                // the handshake and the exception message carries both encodings.
                if (!PUB_KEY.replace("\n", "").equalsIgnoreCase(encoded))
                    throw new CertificateException(
                            "checkServerTrusted: Expected public key: "
                                    + PUB_KEY
                                    + ", got public key:"
                                    + encoded);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Reports no accepted issuers.
                return new X509Certificate[0];
            }
        };

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only the custom trust manager is installed, with a fresh SecureRandom.
        sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

}
