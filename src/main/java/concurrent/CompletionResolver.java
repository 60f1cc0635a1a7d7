package concurrent;

/** Hands the completer of a new future to whoever completes it; answers a tag for the future. */
public interface CompletionResolver {
    String attach(CompletionHandle completer);
}
