/*
 * Contract for a code printer. It has setters for the name renderer, imports, names and synthetic
 * filter, and calls that manage blocks, indentation, new lines and the output lifecycle.
 */
package app.codegen;

import java.util.LinkedHashSet;
import java.util.Set;

public interface CodePrinter {
    void beginBlock();
    void clear();

    void finish();
    void flush();
    void close();

    void setNameRenderer(NameRenderer nameRenderer);
    void setImports(LinkedHashSet linkedHashSet);
    void setNames(Set set);
    void setFilter(SyntheticFilter filter);

    void newLine();

    ParenthesizationMode getParenthesization();
    Set getImports();
    void indent();

    void endBlock();
}
