/*
 * Copies the account's name into a Compose text-field state when the two differ, and changes no
 * other part of the field value.
 */
package accountstate

import account.AccountDetails
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class AccountNameUpdater(
    private val accountProvider: AccountDetails,
    private val accountState: MutableState<TextFieldValue>
) {

    operator fun invoke() {
        val text = accountState.value.text

        // Writing only on a mismatch skips the state update when the field already shows the name.
        if (text != accountProvider.name) {
            accountState.value =
                accountState.value.copy(text = accountProvider.name)
        }
    }
}
