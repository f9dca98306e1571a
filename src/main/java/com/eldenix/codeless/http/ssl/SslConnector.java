/*
 * Builds SSL socket factories for HttpsURLConnection in three ways. applyTo uses a
 * PinnedCertTrustManager over the certificates parsed from the constructor's streams.
 * installTrustAll and applyTrustAll use a TrustAllManager, either for the whole process or for one
 * connection. createSocketFactory loads the given certificates into a fresh key store and trusts
 * them through the default TrustManagerFactory. Setup failures are printed or logged rather than
 * thrown.
 */
package com.eldenix.codeless.http.ssl;

import com.eldenix.codeless.util.SPLog;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslConnector {
	private static final String TAG = "HttpsClientManager";
	private Certificate[] certificates;
	private TrustManager[] trustManagers;
	public SslConnector(InputStream...inputs) {
		try {
			// Each stream is parsed as one X.509 certificate. On failure the error is only logged
			// and certificates stays null or partly filled, and applyTo then throws
			// NullPointerException when it builds the trust manager.
			if (inputs != null) {
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				certificates = new Certificate[inputs.length];
				for (int i = 0; i < certificates.length; i++) {
					certificates[i] = certificateFactory.generateCertificate(inputs[i]);
				}
			}
		} catch (Exception e) {
			SPLog.e(TAG, e.getMessage());
		}
	}
	public void applyTo(HttpsURLConnection connection) {
		// The trust manager is built on the first applyTo call and reused by later calls on the
		// same instance; a new SSLContext is still created on each call.
		if (trustManagers == null) {
			trustManagers = new TrustManager[] {new PinnedCertTrustManager(certificates)};
		}
		SSLContext context = null;
		try {
			context = SSLContext.getInstance("SSL");
			context.init(null, trustManagers, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		// If getInstance failed, context is still null here and this line throws
		// NullPointerException.
		connection.setSSLSocketFactory(context.getSocketFactory());
	}
	/**
	 * 产生使用系统默认证书校验的TrustManager，建议使用applyTo设置具体信任的证书
	 */
	public static void installTrustAll() {
		TrustManager[] trustManagers = new TrustManager[] {new TrustAllManager()};
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null,trustManagers, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		// Becomes the default for HttpsURLConnection instances created afterwards anywhere in the
		// process.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
	}
	public static void applyTrustAll(HttpsURLConnection connection) {
		TrustManager[] trustManagers = new TrustManager[] {new TrustAllManager()};
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustManagers, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		// Affects only this connection, leaving the process-wide default untouched.
		connection.setSSLSocketFactory(sslContext.getSocketFactory());
	}
	public static SSLSocketFactory createSocketFactory(InputStream...inputs) {
		SSLSocketFactory ssfFactory = null;
		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			//服务端单向验证加载的密钥库
            KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty key store so that entries can be added.
            trustKeyStore.load(null);
            int index = 0;
            for(InputStream certificate : inputs) {
                // Aliases are the stream positions "0", "1" and so on, so every certificate gets
                // its own entry.
                String certificateAlias = Integer.toString(index++);
                trustKeyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                	// Each stream is closed here after parsing, so callers must not reuse it.
                	if(certificate != null) {
                		certificate.close();
                	}
                } catch (IOException e) {
                	SPLog.e(TAG, e.getMessage());
                }
            }
            
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // With this key store the factory's trust managers accept chains that lead to one of
            // the loaded certificates rather than to the system roots.
            trustManagerFactory.init(trustKeyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure is printed and null is returned, so callers must check the result.
		return ssfFactory;
	}
}
