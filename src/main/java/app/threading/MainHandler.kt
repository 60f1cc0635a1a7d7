package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

public abstract class MainHandler {
    public companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * A HandlerContext is built for the main looper, but the value is discarded and any
         * failure is ignored.
         */
        init {
            // Built once for the main looper; a failure is swallowed and the result is not kept.
            runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
        }

        // Creates an asynchronous handler, falling back to a plain one when unavailable.
        @JvmStatic
        public fun createHandler(looper: Looper): Handler {
            // On API 28 and later the public createAsync factory is called through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler>
            try {
                // Below API 28 the three-argument constructor is looked up; its final true asks
                // for async messages.
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // If that constructor is absent, a plain synchronous handler is returned.
                return Handler(looper)
            }
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}
