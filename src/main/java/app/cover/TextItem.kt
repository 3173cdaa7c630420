/*
 * A sealed text holder; the implementations shown are VisibleTextItem and InvisibleTextItem.
 */
package app.cover

import app.flow.message.ButtonIconModel

sealed interface TextItem {
    val text: ButtonIconModel
}
