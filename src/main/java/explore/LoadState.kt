package explore

/**
 * The paging state of the new feed (LoadNextPage): idle, loading the first page, loading a
 * further page, the first page failed, a further page failed (paging ends).
 */
enum class LoadState {
    DEFAULT, LOADING, PAGINATING, ERROR, PAGINATION_EXHAUST
}
