package explore

/** Whether the explore header's segment switch shows: NONE, or Visible with its selected segment. */
interface VisibilityState {
    object NONE : VisibilityState
}
