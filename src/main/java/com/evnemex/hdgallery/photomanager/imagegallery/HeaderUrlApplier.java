/*
 * Applies one method argument to a RequestBuilder2 in one of two modes chosen by kind. Kind 0
 * treats the argument as a HeaderList and adds every name/value pair to the builder's headers. Any
 * other kind stores the argument's string form as the relative URL. A null argument fails in both
 * modes with a parameter error that names the method and argument index.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.Method;

public final class HeaderUrlApplier extends RequestArgApplier {
    public final int kind;
    public final Method method;
    public final int index;

    /**
     * Arguments are method, index, kind; index is used only to build error messages.
     */
    public HeaderUrlApplier(Method method, int i, int i2) {
        this.kind = i2;
        this.method = method;
        this.index = i;
    }

    @Override
    public final void apply(RequestBuilder2 requestBuilder2, Object obj) {
        switch (this.kind) {
            case 0:
                HeaderList headerList = (HeaderList) obj;
                if (headerList == null) {
                    throw ErrorPlugins.parameterError(this.method, this.index, "Headers parameter must not be null.", new Object[0]);
                }
                AnimationHelper headersBuilder = requestBuilder2.headersBuilder;
                // getClass() acts as a null check, so a missing headers builder throws before any
                // header is added.
                headersBuilder.getClass();
                int size = headerList.size();
                // Pairs go to addHeader in list order, and repeated names are passed through as
                // separate calls.
                for (int i = 0; i < size; i++) {
                    headersBuilder.addHeader(headerList.name(i), headerList.value(i));
                }
                return;
            default:
                if (obj != null) {
                    requestBuilder2.relativeUrl = obj.toString();
                    return;
                } else {
                    throw ErrorPlugins.parameterError(this.method, this.index, "@Url parameter is null.", new Object[0]);
                }
        }
    }
}
