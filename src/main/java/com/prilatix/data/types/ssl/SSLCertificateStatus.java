/*
 * Outcomes of a certificate check. UNKNOWN is the fallback SSLCertificate uses when it reads the
 * status.
 */
package com.prilatix.data.types.ssl;

public enum SSLCertificateStatus {
	UNKNOWN,
	VALID,
	WARNING,
	INVALID;
}
