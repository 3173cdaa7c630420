/*
 * Stores d_2.Scrim in a, and a() returns that same entry.
 */
package app.compose.text;

public abstract class m_2 {
    public static final d_2 a = d_2.Scrim;

    public static d_2 a() {
        return a;
    }
}
