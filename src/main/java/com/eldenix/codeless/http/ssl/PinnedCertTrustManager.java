/*
 * Accepts a server chain only when one of its certificates has a public key matching a pinned one,
 * and every certificate before it verifies against the next. The constructor computes the pins
 * once as Base64 encodings of the given certificates' public keys. checkServerTrusted encodes each
 * chain key the same way and compares the two through PublicKeyUtils.isSameKey. isLinked supplies
 * the signature check for the part of the chain below the match.
 */
package com.eldenix.codeless.http.ssl;

import android.util.Base64;

import com.eldenix.codeless.util.PublicKeyUtils;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class PinnedCertTrustManager implements X509TrustManager {
	private Certificate[] certificates;//信任的服务端证书
	private String[] pinnedKeys;
	public PinnedCertTrustManager(Certificate[] certificates) {
		this.certificates = certificates;
		// A null array or a null element throws NullPointerException while the pins are built.
		pinnedKeys = new String[certificates.length];
		for (int i = 0; i < this.certificates.length; i++) {
			PublicKey publicKey = this.certificates[i].getPublicKey();
			pinnedKeys[i] = new String(Base64.encode(publicKey.getEncoded(), Base64.DEFAULT));
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (pinnedKeys == null) {
			throw new CertificateException();
		}

		// Passes if a certificate in the chain matches a pin and each certificate before it is
		// signed by the one after it. A null or empty chain,
		// or no pins, is rejected. Only a count of zero matters.
		int pinMatchCounter = 0;
		for (String pinnedKey : pinnedKeys) {
			if (chain != null) {
				for (int i = 0; i < chain.length; i++) {
					X509Certificate certificate = chain[i];
					PublicKey serverPublicKey = certificate.getPublicKey();
					String serverPublicKeyAsBase64 = new String(Base64.encode(serverPublicKey.getEncoded(), Base64.DEFAULT));
					boolean flag = PublicKeyUtils.isSameKey(pinnedKey, serverPublicKeyAsBase64);
					// Example: for chain [leaf, intermediate, root] with the intermediate pinned,
					// the match is at i=1, and isLinked only checks that the leaf verifies against
					// the intermediate's key.
					if (flag && isLinked(chain, i)) {
						pinMatchCounter++;
					}
				}
			}
		}

		if (pinMatchCounter == 0) {
			throw new CertificateException();
		}
	}

	private static boolean isLinked(X509Certificate[] chain, int end) {
		for (int k = 0; k < end; k++) {
			try {
				// Checks chain[k] against chain[k+1] for each k below end. An end of 0, where the
				// leaf itself is pinned, needs no check. end is at most chain.length-1, so k+1
				// stays in range.
				chain[k].verify(chain[k + 1].getPublicKey());
			} catch (GeneralSecurityException e) {
				return false;
			}
		}
		return true;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

}
