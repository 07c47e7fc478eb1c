/*
 * Builds, once during companion initialisation, a HandlerDispatcher over the main looper. Its
 * handler posts asynchronous messages when the platform offers a way to request them. Any
 * throwable during creation leaves main null, so callers must handle the null case.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainThreadHandlers {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        @JvmField
        val main: HandlerDispatcher?

        init {
            // Turning the failure into a ResultFailure keeps the exception inside the static
            // initializer.
            val result: Any = try {
                HandlerDispatcher(createAsyncHandler(Looper.getMainLooper()))
            } catch (e: Throwable) {
                ResultKt.createFailure(e)
            }
            // Main-thread dispatcher, or null when it could not be created
            main = (if (result is ResultFailure) null else result) as HandlerDispatcher?
        }

        // Creates a handler whose messages are not synchronized with vsync, where the platform allows it
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // From API 28 the static Handler.createAsync factory exists and is called
            // reflectively. Reflection failures propagate to the caller.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler>
            try {
                // On older releases this looks for the (Looper, Callback, boolean) constructor. If
                // it is missing, it falls back to an ordinary Handler.
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The trailing true asks for asynchronous messages, and the callback is null.
            return declaredConstructor.newInstance(looper, null, true)
        }
    }

}
