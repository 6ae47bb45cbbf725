/*
 * X509 trust manager whose server check first requires the leaf certificate to be inside its
 * validity dates. It then passes the chain to the platform's default X509 trust manager. Any
 * failure in either step is rethrown as one generic CertificateException. The client check does
 * nothing, and getAcceptedIssuers returns null.
 */
package com.flurry.android;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CertificateValidityTrustManager implements X509TrustManager {
	@Override
	public final void checkServerTrusted(final X509Certificate[] chain,
	    final String authType) throws CertificateException {
		try {
			// chain[0] is the server's own certificate. A null or empty chain throws here and ends
			// in the same generic exception.
			chain[0].checkValidity();
			systemTrustManager().checkServerTrusted(chain, authType);
		} catch (final Exception e) {
			throw new CertificateException("Certificate not valid or trusted.");
		}
	}

	// The platform's default trust manager, used to verify the server chain
	private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
		// A new factory is built on every check; initializing it with a null KeyStore loads the
		// system's default trust store.
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new CertificateException("No system trust manager available.");
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] certificates, final String authType) {
		return;
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
