/*
 * Single check of whether a Visibility is allowed for an owner Name.
 */
package app.classfilter;

import access.Visibility;

import symbols.Name;

public interface VisibilityFilter {
    boolean isAllowed(Name owner, Visibility member);
}
