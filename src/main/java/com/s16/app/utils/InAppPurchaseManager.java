/*
 * Lazily created singleton that wraps the billing helper to learn whether the remove-ads product
 * is owned. initiate() builds the helper and starts setup asynchronously; only a successful setup
 * sets mIsBillingSetupSuccess and starts an inventory query, whose answer is written to
 * SettingsPreferences. startPurchaseFlow() needs that setup to have succeeded, otherwise it shows
 * an error dialog. A finished purchase of the remove-ads SKU stores the flag and broadcasts
 * ACTION_REMOVE_ADS_PURCHASED. mContext is shared by these paths and is overwritten by initiate,
 * setContext and startPurchaseFlow.
 */
package com.s16.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.velteno.easy.urdu.keyboard.R;

public class InAppPurchaseManager {

	public IabHelper getBillingHelper() {
		return mBillingHelper;
	}

	// Does the user have the premium upgrade?
	boolean mIsPremium1Purchased = false;
	boolean mIsPremium2Purchased = false;
	boolean mIsPremium3Purchased = false;
	boolean mIsRemoveAdsPurchased= false;
	boolean mIsPremiumUserPurchased= false;
	// Does the user have an active subscription to the infinite gas plan?
	boolean mSubscribedToInfiniteGas = false;

	private AlertDialog mErrorDialog ;

	private Context mContext ;

	/**
	 * First call creates the instance; later calls return the same object, so setup state from
	 * initiate is seen by every caller.
	 */
	public static InAppPurchaseManager getInstance() {
		if (null == manager) {
			manager = new InAppPurchaseManager();
		}
		return manager;
	}

	//Singleton

	public static volatile InAppPurchaseManager manager;

	private InAppPurchaseManager() {

	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void initiate(Context context) {

		mContext = context;

		mBillingHelper = new IabHelper(context, AppConfig.base64EncodedPublicKey);
		mBillingHelper.enableDebugLogging(AppConfig.INAPP_PURCHASE_DEBUG_ENABLED);

		// Initialize the billing manager.
		mBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d("TEST", "IAP Setup finished.");

				// This callback arrives asynchronously; until then mIsBillingSetupSuccess stays
				// false, so an early startPurchaseFlow shows the error dialog instead of buying.
				if (result.isSuccess()) {
					mIsBillingSetupSuccess = true;
					Log.d("TEST", "IAP Setup successful. Querying inventory.");
					checkPurchases();
				} else {
					mIsBillingSetupSuccess = false;

				}

			}
		});


	}

	private IabHelper mBillingHelper;
	private boolean mIsBillingSetupSuccess ;

	/**
	 * Queries only after successful setup; the asynchronous answer goes to mGotInventoryListener.
	 */
	private void checkPurchases() {
		// Check in-app purchases on app start.
		if(mIsBillingSetupSuccess) {
			mBillingHelper.queryInventoryAsync(mGotInventoryListener);

		}

	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("TEST", "IAP Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.

			if (mBillingHelper == null) {

				Log.d("TEST", "IAP mBillingHelper null");

				return;
			}


			// Is it a failure?
			if (result.isFailure()) {

				Log.d("TEST", "IAP Failed to query inventory: " + result);

				return;
			}

			Log.d("TEST", "IAP Query inventory was successful.");

			// Falls back to the context saved by AppApplication; if both are null the result is
			// only logged, not saved.
			if (mContext == null) {
				mContext = AppApplication.getAppContext()  ;
			}
			if(mContext != null) {

				// Writing the query result, not just true, also clears a stored flag when the
				// product is no longer owned.
				mIsRemoveAdsPurchased = inventory.hasPurchase(AppConfig.SKU_PREMIUM1);

				SettingsPreferences.setRemoveAds(mContext,mIsRemoveAdsPurchased);

				if (AppConstants.LOG_ENABLED)
					Log.d("TEST", "IAP REMOVE ADS " +
							mIsRemoveAdsPurchased);

			}

			else
			{
				if (AppConstants.LOG_ENABLED)
					Log.d("TEST", "IAP mGotInventoryListener context null");
			}

		}
	};

	public void startPurchaseFlow(Activity activity,String productId) {
		mContext = activity ;
		if(mIsBillingSetupSuccess) {

			if(mBillingHelper != null)
			{
				// Ends the helper's marker of a running asynchronous operation so a pending
				// inventory query does not block launching the purchase.
				mBillingHelper.flagEndAsync();
				if (AppConstants.LOG_ENABLED)
					Log.d("TEST", "IAP startPurchaseFlow ");

				// The outcome is delivered to mPurchaseFinishedListener.
				mBillingHelper.launchPurchaseFlow(activity, productId,
						AppConfig.REQUEST_PURCHASES_ADS, mPurchaseFinishedListener);
			}
		}

		else
		{
			// Reached whenever setup has not succeeded, including while it is still running.
			showAlertDialog(activity,activity.getResources().getString(R.string.error),
					activity.getResources().getString(R.string.login_needed_message));

		}

	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			// Is it a failure?
			if (result.isFailure()) {
				if (AppConstants.LOG_ENABLED)
					Log.d("TEST", "IAP result.isFailure() ");

				return;
			}
			// Only the remove-ads SKU is acted on. The flag is stored before the broadcast so
			// receivers reading SettingsPreferences already see true.
			if (purchase != null && purchase.getSku().equals(AppConfig.SKU_PREMIUM1)) {

				if (AppConstants.LOG_ENABLED)
					Log.d("TEST", "IAP setPremium1Purchased true ");
				SettingsPreferences.setRemoveAds(mContext,true);

				mContext.sendBroadcast(new Intent(AppConstants.ACTION_REMOVE_ADS_PURCHASED));

			}
		}
	};

	/**
	 * On message 1 it drops queued copies of 1, sends the remove-ads broadcast, and queues message
	 * 2 after 100 ms, which this handler does not act on.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				mHandler.removeMessages(1);
				mContext.sendBroadcast(new Intent(
						AppConstants.ACTION_REMOVE_ADS_PURCHASED));
				mHandler.sendEmptyMessageDelayed(2, 100);
			}
		}
	};

	// HelperFunctions

	public void showAlertDialog(Activity context , String title, String errorMessage) {

		// Cleared first so a failed build leaves mErrorDialog null rather than holding an earlier
		// dialog.
		mErrorDialog = null;
		// Any exception while building or showing the dialog is swallowed, so the caller just sees
		// no dialog.
		try {

			ContextThemeWrapper contextWrapper;
			// API 11 and later get the Holo light dialog theme; older versions use the plain light
			// theme.
			if (Build.VERSION.SDK_INT >= 11) {

				contextWrapper= new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

			} else {

				contextWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Light_NoTitleBar);

			}

			AlertDialog.Builder builder = new AlertDialog.Builder(contextWrapper);
			builder.setMessage(errorMessage).setTitle(title);
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			mErrorDialog = builder.create();
			mErrorDialog.show();
		} catch (Exception ex) {

		}

	}


}
