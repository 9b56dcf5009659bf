package product;

/** Products sold in the app. */
public enum ProductType {
    STICKERS_PREMIUM
}
