package app.codegen;

import naming.QualifiedName;

/**
 * Single-method contract that renders a QualifiedName as a string within a given RenderContext.
 */
public interface NameRenderer {
    String render(QualifiedName name, RenderContext context);
}
