/*
 * Lazily walks a GeneratorSequence: the first value comes from initializer, each later one from
 * nextFunction applied to the previous value, and the first null ends iteration.
 */
package sequence

internal class GeneratorIterator<T>(private val generator: GeneratorSequence<T>) : Iterator<T> {
    private var nextValue: T? = null
    /**
     * -2 means not started, -1 a value is needed, 0 done and 1 a value ready.
     */
    private var nextState = -2

    private fun computeNext() {
        nextValue = if (nextState == -2) generator.initializer() else generator.nextFunction(nextValue!!)
        nextState = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) computeNext()
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) computeNext()

        if (nextState == 0) { throw NoSuchElementException() }

        val result = (nextValue as T)
        nextState = -1

        return result
    }
}
