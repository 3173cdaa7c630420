/*
 * Profile row that holds the proofs as a list of ProofItemInfo entries.
 */
package app.profile

import app.flow.message.ButtonIconModel

data class ProofListItem(
        override val title: ButtonIconModel,
        val items: ArrayList<ProofItemInfo>,
) : ProfileItem {
    override fun toString(): String = "ProofList(title=$title, items=$items)"
}
