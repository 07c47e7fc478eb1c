/*
 * Builds one WebViewProviderFactory when the class is first loaded and exposes it as a static
 * final field. It gets an InvocationHandler from ButtonUtils, casts it to the boundary interface
 * through BoundaryInterfaceReflectionUtil, and wraps the result in OnProgressListener.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {
    public static final WebViewProviderFactory factory;

    static {
        WebViewProviderFactory webViewProviderFactory;

        try {
            InvocationHandler handler = ButtonUtils.createHandler();
            webViewProviderFactory = new OnProgressListener(
                    (WebViewProviderFactoryBoundaryInterface)
                        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                                    WebViewProviderFactoryBoundaryInterface.class,
                                    handler));
        } catch (IllegalAccessException e2) {
            // Reflection failures other than a missing class are rethrown unchecked, so class
            // initialization fails and the field is never assigned.
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        } catch (ClassNotFoundException e4) {
            // No WebView glue provider available: use the fallback factory
            webViewProviderFactory = new FallbackFactory(4);
        } catch (NoSuchMethodException e5) {
            throw new RuntimeException(e5);
        }

        factory = webViewProviderFactory;
    }
}
