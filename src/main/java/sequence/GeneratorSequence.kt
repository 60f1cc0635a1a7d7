package sequence

/** Kotlin's generateSequence(seed) { next }: the first value from initializer, each next one from the previous. */
internal class GeneratorSequence<T>(
    val initializer: () -> T?,
    val nextFunction: (T) -> T?
) : Sequence<T> {
    /**
     * A null from initializer or nextFunction ends the sequence.
     */
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
