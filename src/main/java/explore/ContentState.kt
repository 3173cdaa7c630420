package explore

/**
 * The explore segments, in their order on screen: the segment switch animates forward from
 * POPULAR to NEW by this order (the explore screen's content transition).
 */
enum class ContentState {
    POPULAR, NEW
}
