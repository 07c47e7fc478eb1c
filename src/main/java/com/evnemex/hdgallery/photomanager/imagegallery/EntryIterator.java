/*
 * Walks the direct children of one XmpNode and turns each one into a StringPair of a built name
 * and its value. The pair is worked out lazily inside hasNext. The constructor builds the parent's
 * prefix once. hasNext then numbers the children from 1 and builds each child's name from that
 * prefix and number. When the owner's flags have bit 512, children that have children of their own
 * are skipped.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public final class EntryIterator extends AbstractEntryIterator {
    public int index = 0;
    public final Iterator entries;
    public final String prefix;
    public final Options2 owner;

    public EntryIterator(Options2 options, XmpNode xmpNode, String str) {
        super(options);

        owner = options;

        if (xmpNode.getOptions().hasFlag(Integer.MIN_VALUE)) {
            options.getClass();
        }

        prefix = buildPrefixedName(xmpNode, str, 1);

        entries = xmpNode.iterateChildren();
    }

    @Override
    public final boolean hasNext() {
        // A pair already waiting in next is reported again without reading another child.
        if ((next) != null) {
            return true;
        } else {
            Options2 iterOpt = this.owner;
            if (!(this.entries.hasNext())) {
                return false;
            } else {
                XmpNode child = (XmpNode)(this.entries.next());
                // Skipped children are counted too, so each number matches the child's position.
                this.index++;
                String str;
                if (child.getOptions().hasFlag(Integer.MIN_VALUE) || (child).parent == null) {
                    str = null;
                } else {
                    str = buildPrefixedName(child, this.prefix, this.index);
                }

                if (iterOpt.flags.hasFlag(512)) {
                    if ((child).hasChildren()) {
                        boolean bool = this.hasNext();
                        return bool;
                    }
                }

                String value;
                if (child.getOptions().hasFlag(Integer.MIN_VALUE)) {
                    value = null;
                } else {
                    value = (child).value;
                }

                this.next = new StringPair(str, value);
                return true;
            }
        }

    }
}
