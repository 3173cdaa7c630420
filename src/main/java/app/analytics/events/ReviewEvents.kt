/*
 * Keeps an Analytics tracker in a class implementing ReviewLogger.
 */
package app.analytics.events

import analytics2.Analytics

class ReviewEvents(val tracker: Analytics) : ReviewLogger
