/*
 * Tree node with a name, a value, option flags, an ordered child list and an ordered qualifier
 * list. addChild, insertChild and addQualifier set the parent link and reject a duplicate name,
 * except "[]", with a CodedException of code 203. Both lists are created lazily by their getters,
 * while hasChildren, getChildCount and the iterators read the fields directly and do not allocate.
 * deepCopy rebuilds a subtree through the same add methods, so ordering and flag rules are applied
 * again to the copy.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class XmpNode implements Comparable {
    public XmpNode parent;
    public String name;
    public String value;
    public ArrayList children = null;
    public ArrayList qualifiers = null;
    public XmpOptions options;

    public boolean isChildrenCached;
    public boolean isQualifiersCached;
    public boolean isOptionsSet;
    public boolean hasQualifierFlag;

    public XmpNode(String str, String str2, XmpOptions xmpOptions) {
        this.name = str;
        this.value = str2;
        this.options = xmpOptions;
    }

    /**
     * Linear search that returns the first node whose name matches, or null when the list is null
     * or nothing matches.
     */
    public static XmpNode findChildByName(String str, List list) {
        if (list != null) {
            for (XmpNode xmpNode : (List<XmpNode>) list) {
                if (xmpNode.name.equals(str)) {
                    return xmpNode;
                }
            }
        }
        return null;
    }

    public final int getChildCount() {
        ArrayList arrayList = this.children;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * The duplicate check runs before the parent link is changed, so a rejected node keeps its old
     * parent.
     */
    public final void addChild(XmpNode xmpNode) throws CodedException {
        validateChildName(xmpNode.name);
        xmpNode.parent = this;
        getChildren().add(xmpNode);
    }

    /**
     * Same rules as addChild, but the node goes to position 0.
     */
    public final void insertChild(XmpNode xmpNode) throws CodedException {
        validateChildName(xmpNode.name);
        xmpNode.parent = this;
        getChildren().add(0, xmpNode);
    }

    /**
     * xml:lang always goes to index 0 and sets flag 64 on this node; a qualifier named "" goes to
     * index 1 when flag 64 is set, otherwise to 0, and sets flag 128; any other qualifier is
     * appended. For example, adding a, then xml:lang, then "" gives the order xml:lang, "", a.
     */
    public final void addQualifier(XmpNode xmpNode) throws CodedException {
        String str = xmpNode.name;
        if (!"[]".equals(str) && findChildByName(str, this.qualifiers) != null) {
            throw new CodedException(GalleryUtils.concatThree("Duplicate '", str, "' qualifier"), 203);
        }
        xmpNode.parent = this;
        xmpNode.getOptions().setFlag(32, true);
        // getOptions runs before the branches below, which use this.options directly and rely on
        // it having been created here.
        getOptions().setFlag(16, true);
        if ("xml:lang".equals(xmpNode.name)) {
            this.options.setFlag(64, true);
            getQualifiers().add(0, xmpNode);
        } else if ("".equals(xmpNode.name)) {
            this.options.setFlag(128, true);
            List qualifiers = getQualifiers();
            qualifiers.add(this.options.hasFlag(64) ? 1 : 0, xmpNode);
        } else {
            getQualifiers().add(xmpNode);
        }
    }

    public final void validateChildName(String str) throws CodedException {
        if (!"[]".equals(str) && findChildByName(str, getChildren()) != null) {
            throw new CodedException(GalleryUtils.concatThree("Duplicate property or field node '", str, "'"), 203);
        }
    }

    /**
     * Options are copied from the flag value, and default options are used if that constructor
     * throws. A CodedException while re-adding children or qualifiers ends the copy early and
     * returns what was built so far.
     */
    public final XmpNode deepCopy() {
        XmpOptions xmpOptions;
        try {
            xmpOptions = new XmpOptions(getOptions().flags);
        } catch (CodedException unused) {
            xmpOptions = new XmpOptions();
        }
        XmpNode xmpNode = new XmpNode(this.name, this.value, xmpOptions);
        try {
            Iterator iterateChildren = iterateChildren();
            while (iterateChildren.hasNext()) {
                XmpNode xmpNode2 = (XmpNode) iterateChildren.next();
                XmpNode deepCopy = xmpNode2.deepCopy();
                if (deepCopy != null) {
                    xmpNode.addChild(deepCopy);
                }
            }
            Iterator iterateQualifiers = iterateQualifiers();
            while (iterateQualifiers.hasNext()) {
                XmpNode xmpNode3 = (XmpNode) iterateQualifiers.next();
                XmpNode deepCopy2 = xmpNode3.deepCopy();
                if (deepCopy2 != null) {
                    xmpNode.addQualifier(deepCopy2);
                }
            }
        } catch (CodedException unused2) {
        }
        return xmpNode;
    }

    /**
     * The index is 1-based: getChild(1) returns the first child, and 0 or a value past the count
     * throws IndexOutOfBoundsException.
     */
    public final XmpNode getChild(int i) {
        return (XmpNode) getChildren().get(i - 1);
    }

    public final List getChildren() {
        if (this.children == null) {
            this.children = new ArrayList(0);
        }
        return this.children;
    }

    public final XmpOptions getOptions() {
        if (this.options == null) {
            this.options = new XmpOptions();
        }
        return this.options;
    }

    /**
     * Also 1-based, matching getChild.
     */
    public final XmpNode getQualifier(int i) {
        return (XmpNode) getQualifiers().get(i - 1);
    }

    public final List getQualifiers() {
        if (this.qualifiers == null) {
            this.qualifiers = new ArrayList(0);
        }
        return this.qualifiers;
    }

    public final boolean hasQualifiers() {
        ArrayList arrayList = this.qualifiers;
        return arrayList != null && arrayList.size() > 0;
    }

    public final boolean hasChildren() {
        ArrayList arrayList = this.children;
        return arrayList != null && arrayList.size() > 0;
    }

    public final Iterator iterateChildren() {
        // With no list yet, an empty iterator is returned, so iterating never creates the list.
        return this.children != null ? getChildren().iterator() : Collections.EMPTY_LIST.listIterator();
    }

    public final Iterator iterateQualifiers() {
        // Qualifiers are wrapped in a TypedIterator built with argument 1; the empty case uses a
        // plain empty iterator.
        return this.qualifiers != null ? new TypedIterator(getQualifiers().iterator(), 1) : Collections.EMPTY_LIST.iterator();
    }

    /**
     * Clears flag 64 or 128 that addQualifier set for an xml:lang or "" name, then removes the
     * node by equals. When no qualifiers remain, it clears flag 16 and sets the list back to null,
     * so hasQualifiers and iterateQualifiers see no list.
     */
    public final void removeQualifier(XmpNode xmpNode) {
        XmpOptions options = getOptions();
        if ("xml:lang".equals(xmpNode.name)) {
            options.setFlag(64, false);
        } else if ("".equals(xmpNode.name)) {
            options.setFlag(128, false);
        }
        getQualifiers().remove(xmpNode);
        if (this.qualifiers.isEmpty()) {
            options.setFlag(16, false);
            this.qualifiers = null;
        }
    }

    @Override
    public final Object clone() {
        return deepCopy();
    }

    @Override
    public final int compareTo(Object obj) {
        // Integer.MIN_VALUE is the top bit of the flags. When it is set on this node, the two
        // nodes compare by value, otherwise by name; only this node's flags decide.
        if (getOptions().hasFlag(Integer.MIN_VALUE)) {
            return this.value.compareTo(((XmpNode) obj).value);
        }
        return this.name.compareTo(((XmpNode) obj).name);
    }
}
