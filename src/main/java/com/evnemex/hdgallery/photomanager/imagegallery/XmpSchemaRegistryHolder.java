/*
 * Holds one XmpSchemaRegistry built in the static initializer. Its three maps are created, then
 * standard namespaces are registered, then standard aliases. A CodedException is rethrown
 * unchecked, which fails class initialization.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;
import java.util.regex.Pattern;

public abstract class XmpSchemaRegistryHolder {
    public final static XmpSchemaRegistry registry;

    static {
        XmpSchemaRegistry nSRegistry = new XmpSchemaRegistry();
        nSRegistry.namespaceMap = new HashMap<>();
        nSRegistry.prefixMap = new HashMap<>();
        nSRegistry.aliasMap = new HashMap<>();
        nSRegistry.prefixPattern = Pattern.compile("");
        try {
            nSRegistry.registerStandardNamespaces();
            nSRegistry.registerStandardAliases();
        } catch (final CodedException e) {
            // Thrown from a static initializer, this surfaces as ExceptionInInitializerError, and
            // later uses of the holder class fail.
            throw new RuntimeException("The XMPSchemaRegistry cannot be initialized!");
        }
        registry = nSRegistry;
    }
}
