/*
 * Three parenthesization policies, each stored as two boolean flags.
 */
package app.codegen;

public enum ParenthesizationMode {
    NO_ARGUMENTS(3),
    UNLESS_EMPTY(2),
    ALWAYS_PARENTHESIZED(true, true);

    public final boolean parenthesizeEmpty;
    public final boolean forceParens;

    ParenthesizationMode(int flags) {
        // Only the lowest bit of the flags argument counts. NO_ARGUMENTS passes 3, whose low bit
        // is set, so parenthesizeEmpty is false. UNLESS_EMPTY passes 2, whose low bit is clear, so
        // parenthesizeEmpty is true. forceParens is false for both.
        this((flags & 1) == 0, false);
    }

    private ParenthesizationMode(boolean parenthesizeEmpty, boolean forceParens) {
        this.parenthesizeEmpty = parenthesizeEmpty;
        this.forceParens = forceParens;
    }
}
