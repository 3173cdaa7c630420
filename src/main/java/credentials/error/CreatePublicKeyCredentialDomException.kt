package credentials.error

import credentials.domerrors.DomError
import credentials.exceptions.CreateCredentialException

/**
 * When a public key credential creation fails because of a [DomError].
 *
 * @param domError the [DomError] whose type completes the exception type
 * @param errorMessage the error message specific to the type of [DomError]
 */
class CreatePublicKeyCredentialDomException(
    domError: DomError,
    errorMessage: String?
) : CreateCredentialException(
    /* type = */ "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.type,
    /* errorMessage = */ errorMessage
) {
    /**
     * The type is the fixed prefix, a slash and domError.type; require throws
     * IllegalArgumentException if it is empty.
     */
    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
