package app.banner

/** The banner screen's info state; BannerViewModel holds it as a read-only flow, no field of it is read. */
class BannerInfoState

/** The banner screen's store of page assets; BannerViewModel holds one, no member of it is read. */
class GarmeLixStore
