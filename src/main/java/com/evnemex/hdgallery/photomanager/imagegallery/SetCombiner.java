/*
 * A live, read-only-style view over two sets that recomputes every answer from them on each call,
 * so later changes to either set show through. Kind 0 gives the union. Any other kind takes the
 * intersection paths in contains, isEmpty, iterator and size. Those paths cast both sets to
 * MemberSet.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Union (kind 0) or intersection (kind 1) view of two sets. */
public final class SetCombiner extends SetBase {
    public final int kind;
    public final Set left;
    public final Set right;

    public SetCombiner(Set set, Set set2, int i) {
        super(1);
        this.kind = i;
        this.left = set;
        this.right = set2;
    }

    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                return this.left.contains(obj) || this.right.contains(obj);
            default:
                return ((MemberSet) this.left).contains(obj) && ((MemberSet) this.right).contains(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        // Only kind 1 uses the intersection test here. Any other kind, including 0, falls back to
        // the inherited containsAll.
        switch (this.kind) {
            case 1:
                return ((MemberSet) this.left).containsAll(collection) && ((MemberSet) this.right).containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.left.isEmpty() && this.right.isEmpty();
            default:
                // The intersection is empty exactly when the two sets share no element.
                return Collections.disjoint((MemberSet) this.right, (MemberSet) this.left);
        }
    }

    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FirstSetIterator(this);
            default:
                return new SecondSetIterator(this);
        }
    }

    public final int size() {
        switch (this.kind) {
            // Adds to left's size the elements of right that are not in left. For example, left
            // {a,b} and right {b,c} give 2 + 1 = 3.
            case 0: {
                Set set = this.left;
                int size = set.size();
                for (Object obj : this.right) {
                    if (!set.contains(obj)) {
                        size++;
                    }
                }
                return size;
            }
            default: {
                // Counts the elements of left that right also contains. The same {a,b} and {b,c}
                // give 1. Each call walks the whole left set.
                int i = 0;
                Iterator it = ((MemberSet) this.left).iterator();
                while (it.hasNext()) {
                    if (((MemberSet) this.right).contains(it.next())) {
                        i++;
                    }
                }
                return i;
            }
        }
    }
}
