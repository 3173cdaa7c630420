/*
 * Holds an Analytics tracker and declares no other members.
 */
package app.analytics.events

import analytics2.Analytics

class MiscEvents(val tracker: Analytics)
