/*
 * Keeps an Analytics tracker in a class that implements ConfigStore.
 */
package app.analytics.events

import analytics2.Analytics

class LibraryEvents(val tracker: Analytics) : ConfigStore
