/*
 * Turns an item into an iterable of its children, with the shape chosen by variant: 0 handles a
 * Group, any other value handles a possibly null Section.
 */
package app.mapping;

import app.graph.IterableMapper;
import app.section.Section;
import app.tree.Group;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.E_2;
import kotlin.collections.O_2;

public final class ItemsMapper implements IterableMapper {

    /**
     * The shared instance uses variant 0, the Group branch.
     */
    public static final ItemsMapper INSTANCE = new ItemsMapper(0);
    public final int variant;

    public ItemsMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Iterable toIterable(Object item) {
        switch (this.variant) {
            case 0:
                Group it = (Group) item;
                int stateValue = AppStateRepository.value;
                Collection<Group> collection = it.getChildren();
                // Builds a list of each child's getValue(), in the order the children collection
                // iterates; an empty child collection yields an empty list.
                ArrayList destination = new ArrayList(E_2.p(collection, 10));
                for (Group it2 : collection) {
                    destination.add(it2.getValue());
                }
                return destination;
            default:
                Section it3 = (Section) item;
                // A null Section, or one whose getChildren() returns null, yields O_2.a; otherwise
                // the children collection itself is returned, not a copy.
                Collection childrenList = it3 != null ? it3.getChildren() : null;
                return childrenList == null ? O_2.a : (Iterable) childrenList;
        }
    }
}
