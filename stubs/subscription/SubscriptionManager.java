/*
 * Stand-in for the subscription service backed by the app store's billing, which can't be had
 * here: it answers unpaid (no active subscription, no product bought). Only a test may set it
 * otherwise, through the static fields.
 */
package subscription;

import di.ComponentLocator;

import product.ProductType;

public final class SubscriptionManager {
    public static final ComponentLocator.Key<SubscriptionManager> KEY = context -> new SubscriptionManager();

    public static boolean active;

    public boolean isActive() {
        return active;
    }

    /** The product's status: not bought. */
    public Object getProductStatus(ProductType type) {
        return Boolean.FALSE;
    }
}
