/*
 * Holds a final name, prefix, suffix and TextureModeSelector form; toString joins prefix, suffix
 * and name, then appends the form inside a "FORM (...)" label.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FormDescriptor {
    public final String name;
    public final String prefix;
    public final TextureModeSelector form;
    public final String suffix;

    public FormDescriptor(String name2, String prefix2, String suffix2, TextureModeSelector form2) {
        this.name = name2;
        this.prefix = prefix2;
        this.suffix = suffix2;
        this.form = form2;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.prefix + this.suffix + "" + this.name + "), FORM (" + this.form + ")";
    }
}
