/*
 * Read-side contract for fetching and parsing lists of posts, users, tracks, albums, comments,
 * friends and feed entries. Six of the nine methods take an AnalyticsEventBuilder as their first
 * argument. The parse and read methods return ArrayList, and the others return List. Every return
 * type is raw, so element types are not checked at compile time and callers must cast the
 * elements.
 */
package app.bridge2;

import app.config.CursorUtil;
import app.config.HomeViewModel;
import app.config.Measurable;
import app.config.TrackQuery;
import app.config.UserQuery;
import app.version.AppVersion;
import feed.FeedRequest;
import analytics.AnalyticsEventBuilder;

import java.util.ArrayList;
import java.util.List;

public interface ItemSource {
    List fetchPosts(AnalyticsEventBuilder analyticsEventBuilder, FeedRequest feedRequest, ThemeVariant themeVariant);

    ArrayList parseEntries(PremiumStateContinuation2 premiumStateContinuation2);

    /**
     * Takes the same three arguments as fetchPosts, plus an int and a HomeViewModel whose use is
     * left to implementations.
     */
    List fetchPagedPosts(AnalyticsEventBuilder analyticsEventBuilder, FeedRequest feedRequest, ThemeVariant themeVariant, int i, HomeViewModel homeViewModel);

    List loadUsers(AnalyticsEventBuilder analyticsEventBuilder, UserQuery userQuery);

    ArrayList readTracks(TrackQuery trackQuery, AppVersion appVersion);

    ArrayList readAlbums(Measurable measurable, AppVersion appVersion);

    List loadComments(AnalyticsEventBuilder analyticsEventBuilder, CursorUtil cursorUtil);

    List loadFriends(AnalyticsEventBuilder analyticsEventBuilder, UserQuery userQuery);

    List loadFeed(AnalyticsEventBuilder analyticsEventBuilder, FeedRequest feedRequest, ThemeVariant themeVariant);
}
