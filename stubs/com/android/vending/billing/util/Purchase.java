// Stand-in for the store billing helper's record of one purchase (see IabHelper).
package com.android.vending.billing.util;

public class Purchase {

    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
