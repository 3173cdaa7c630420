/*
 * Wraps one IContentRemoteManager so module-internal code can reach it through a single holder.
 */
package app.remote

import org.bridera.beltara.api.managers.IContentRemoteManager

internal class ContentRemoteHolder(
    internal val remoteManager: IContentRemoteManager,
)
