/*
 * Checks that the trust manager rejects each certificate from certs.pem, passed alone for auth
 * type EC, with its exact message.
 */
package com.flurry.android;

import static org.junit.Assert.*;

import java.security.cert.*;
import java.util.Collection;

import org.junit.Test;

public class CertificateValidityTrustManagerTest {
	@Test
	public void refusesExpiredAndUntrustedSelfSigned() throws Exception {
		// One expired in 2000, one self-signed valid for 100 years.
		Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509")
				.generateCertificates(getClass().getResourceAsStream("certs.pem"));
		// Guards the count so the loop cannot pass with no certificates.
		assertEquals(2, certs.size());
		for (Certificate c : certs)
			assertEquals("Certificate not valid or trusted.", assertThrows(CertificateException.class,
					() -> new CertificateValidityTrustManager().checkServerTrusted(
							new X509Certificate[] {(X509Certificate) c}, "EC")).getMessage());
	}
}
