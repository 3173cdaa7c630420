package app.analytics.events

import analytics2.Analytics

/**
 * Has no body, so ProfileLogger requires nothing to be implemented here.
 */
class ProfileEvents(val tracker: Analytics) : ProfileLogger
