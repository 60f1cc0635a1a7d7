package adapters;

/**
 * An item that knows the screen it was made for (see account.requests.CategoryItem).
 */
public interface ItemCallback {
}
