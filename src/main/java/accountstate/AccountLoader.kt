/*
 * Wraps one suspending call on the injected repository as a use case.
 */
package accountstate

import M.b_2

class AccountLoader(private val accountRepository: b_2) {

    suspend operator fun invoke() {
        accountRepository.b()
    }
}
