package app.banner.status

/**
 * The banner screen's notice: GarmeLixDefault (none) or NO_NETWORK, which a purchase or a store link
 * sets without a connection; dismissing the notice resets it (ViewModelAction).
 */
interface GarmeLixStatus {
    data object NO_NETWORK : GarmeLixStatus
}
