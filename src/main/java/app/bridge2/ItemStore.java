/*
 * Extends ItemSource with two sync calls that each take a SyncRequest and return an untyped
 * Object, so callers must cast the result.
 */
package app.bridge2;

import app.config.UserQuery;
import analytics.AnalyticsEventBuilder;
import sync.SyncRequest;

public interface ItemStore extends ItemSource {
    Object syncItems(AnalyticsEventBuilder analyticsEventBuilder, UserQuery userQuery, SyncRequest syncRequest);

    Object syncUsers(AnalyticsEventBuilder analyticsEventBuilder, UserQuery userQuery, SyncRequest syncRequest);
}
