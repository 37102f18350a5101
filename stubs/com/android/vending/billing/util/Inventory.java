// Stand-in for the store billing helper's inventory: the SKUs the user owns (see IabHelper).
package com.android.vending.billing.util;

import java.util.Set;

public class Inventory {

    private final Set<String> mOwnedSkus;

    Inventory(Set<String> ownedSkus) {
        mOwnedSkus = ownedSkus;
    }

    public boolean hasPurchase(String sku) {
        return mOwnedSkus.contains(sku);
    }
}
