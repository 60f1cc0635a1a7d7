package v9

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under its shrunk name: b = Dispatchers.IO. */
object d0_2 {
    val b: CoroutineDispatcher get() = Dispatchers.IO
}
