/*
 * Stand-in for the subscription service backed by the app store's billing, which can't be had
 * here: it answers unpaid (no active subscription, no product bought). Only a test may set it
 * otherwise, through the static fields.
 */
package subscription;

import java.util.EnumSet;
import java.util.Set;

import di.ComponentLocator;

import product.ProductType;

public final class SubscriptionManager {
    public static final ComponentLocator.Key<SubscriptionManager> KEY = context -> new SubscriptionManager();

    public static boolean active;
    public static final Set<ProductType> purchased = EnumSet.noneOf(ProductType.class);

    public boolean isActive() {
        return active;
    }

    /** Whether the product was bought, as a successful status. */
    public Object getProductStatus(ProductType type) {
        return purchased.contains(type);
    }
}
