/*
 * A certificate state that carries the certificate's URL.
 */
package app.feature

internal data class Certificate(val url: String): CertificateState
