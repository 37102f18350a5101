// Stand-in for the store's in-app billing helper: no store is reached here, and it always answers
// unpaid. Setup succeeds, the inventory owns nothing and every purchase flow fails, unless a
// test's own call owns a SKU (setOwnedSkuForTest) or makes setup fail (setSetupFailsForTest).
// Answers are posted to the main looper, as a store's callbacks arrive later.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class IabHelper {

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ERROR = 6;

    private static String sOwnedSku;
    private static boolean sSetupFails;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAsyncInProgress;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** For tests only: the SKU the store owns, or null for none. */
    public static void setOwnedSkuForTest(String sku) {
        sOwnedSku = sku;
    }

    /** For tests only: whether setup reports a failure. */
    public static void setSetupFailsForTest(boolean fails) {
        sSetupFails = fails;
    }

    /**
     * Ignores the context and the key, whereas the real helper keeps both and uses the key to
     * check purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        final IabResult result = sSetupFails
                ? new IabResult(RESULT_BILLING_UNAVAILABLE, "Billing is not available")
                : new IabResult(RESULT_OK, "Setup successful");
        mHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    /**
     * Skips the real helper's check that setup has finished, which throws IllegalStateException
     * when it has not.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        startAsync();
        final Inventory inventory = new Inventory(sOwnedSku == null
                ? Collections.<String>emptySet() : Collections.singleton(sOwnedSku));
        mHandler.post(new Runnable() {
            public void run() {
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refreshed"), inventory);
            }
        });
    }

    /**
     * Ignores the activity and the request code, whereas the real helper opens the store's
     * purchase screen and reports only after handleActivityResult receives its answer.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        startAsync();
        final boolean owned = sku.equals(sOwnedSku);
        mHandler.post(new Runnable() {
            public void run() {
                flagEndAsync();
                if (owned) {
                    listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Purchase successful"), new Purchase(sku));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(RESULT_ERROR, "Purchase not completed"), null);
                }
            }
        });
    }

    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    private void startAsync() {
        if (mAsyncInProgress) {
            throw new IllegalStateException("Another billing operation is in progress");
        }
        mAsyncInProgress = true;
    }
}
