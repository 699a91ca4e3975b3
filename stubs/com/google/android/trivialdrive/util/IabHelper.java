// Stand-in for the Play billing helper. The store answers unpaid: a purchase flow fails unless a
// test has called setTestPurchasesPaid(true). A paid purchase is owned until it is consumed.
package com.google.android.trivialdrive.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean testPurchasesPaid = false;
    private static int orders = 0;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    private boolean debugLogging = false;
    private int purchaseRequestCode;
    private OnIabPurchaseFinishedListener purchaseListener;
    private Purchase pendingPurchase;

    /**
     * Both arguments are ignored, so no purchase signature is checked.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Only a test's own call makes the store take payment. */
    public static void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void logDebug(String msg) {
        if (debugLogging) Log.d("IabHelper", msg);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Setup successful.");
        // Reports success at once without binding a service, and other calls work without setup,
        // where the real helper throws IllegalStateException.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void dispose() throws IabAsyncInProgressException {
        logDebug("Disposing.");
        purchaseListener = null;
    }

    /** Starts the store's purchase screen; its result reaches handleActivityResult. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        logDebug("Launching purchase flow for " + sku);
        pendingPurchase = null;
        if (testPurchasesPaid) {
            pendingPurchase = new Purchase(sku, UUID.randomUUID().toString(), "GPA.test-" + ++orders, extraData);
            owned.add(pendingPurchase);
        }
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so a cancelled screen still delivers the purchase,
        // where the real helper reports a user cancel.
        if (requestCode != purchaseRequestCode || purchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (pendingPurchase == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Unpaid."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), pendingPurchase);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        logDebug("Consuming " + purchase.getSku());
        if (owned.remove(purchase)) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase.getSku()));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Answers synchronously and never throws IabAsyncInProgressException, while the real
        // helper queries on a background thread.
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(owned));
    }
}
