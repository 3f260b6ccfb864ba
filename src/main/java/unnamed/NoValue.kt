package unnamed

/** The result of a callback that hands back nothing. */
object NoValue
