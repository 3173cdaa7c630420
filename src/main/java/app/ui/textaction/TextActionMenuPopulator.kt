/*
 * Fills an Android action-mode menu from a deferred content list. Image items become always-shown
 * actions, text classification items become assist entries, and spacers become group breaks. Each
 * call clears and rebuilds the menu, and it reports false when no list is available.
 */
package app.ui.textaction

import android.view.Menu
import android.view.MenuItem
import android.view.View
import menucontent.ContentImageItem
import menucontent.ContentList
import menucontent.ContentSpacerItem
import menucontent.ContentTextItem

class TextActionMenuPopulator(
    val session: ActionModeCloser,
    val dataProvider: DeferredValueProvider,
    val positionProvider: DeferredValueProvider,
    val anchorView: View,
) {
    fun onPrepareActionMode(menu: Menu): Boolean {
        // A null list returns false before the menu is cleared, leaving the existing items in
        // place.
        val actions = dataProvider.invoke() as ContentList? ?: return false
        menu.clear()
        // id numbers and orders image and text items, while itemOrder is the group id for image
        // items and advances only on spacers. For image, spacer, image, the items get group 1 id 1
        // and then group 2 id 2.
        var id = 1
        var itemOrder = 1
        for (action in actions.items) {
            when (action) {
                is ContentImageItem -> {
                    menu.add(itemOrder, id, id, action.title).apply {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        setOnMenuItemClickListener(PlayerFlowProducer(action, this@TextActionMenuPopulator, 0))
                    }
                    id++
                }
                is ContentTextItem -> {
                    val context = anchorView.context
                    val classification = action.classification
                    val index = action.actionIndex
                    // A negative index shows the classification itself as one always-visible
                    // assist item with its label and icon. Text items always go in the textAssist
                    // group, whatever itemOrder is.
                    if (index < 0) {
                        menu.add(
                            android.R.id.textAssist, android.R.id.textAssist, id,
                            classification.label
                        ).apply {
                            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            setIcon(classification.icon)
                            setOnMenuItemClickListener(PlayerFlowProducer(context, classification, 1))
                        }
                    } else {
                        val isInitTag = index == 0 // True if this is the "primary" tag for this result item.
                        val remoteAction = classification.actions[index]
                        // Only the primary action takes the textAssist id and always shows with
                        // its icon. The rest get id 0, go to overflow and get an icon only if
                        // shouldShowIcon allows.
                        val menuItemId = if (isInitTag) android.R.id.textAssist else 0
                        val orderInCategory = id
                        menu.add(
                            android.R.id.textAssist, menuItemId, orderInCategory,
                            remoteAction.title
                        )
                            .apply {
                                setShowAsAction(if (isInitTag) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
                                if (isInitTag || remoteAction.shouldShowIcon()) {
                                    setIcon(remoteAction.icon.loadDrawable(context))
                                }
                                setOnMenuItemClickListener(ColorValue(remoteAction))
                            }
                    }
                    id++
                }
                is ContentSpacerItem -> {
                    itemOrder++
                }
            }
        }
        return true
    }
}
