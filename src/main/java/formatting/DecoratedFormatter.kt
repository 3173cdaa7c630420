package formatting

// The wrapped formatter is accepted but not retained.
class DecoratedFormatter(
    formatter: Formatter
) : Formatter
