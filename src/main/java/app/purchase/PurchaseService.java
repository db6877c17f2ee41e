/*
 * Wraps two gdx-pay Google Billing managers behind the app's billing service, one for one-time
 * products and one for subscriptions. The constructor sorts valid offers into two configs, seeds
 * owned subscription ids from a one-day local cache, and installs each manager that has offers. On
 * install, each manager's observer fills the product information map, and the subscription
 * observer then requests a restore that rebuilds the owned ids. purchase stores a single pending
 * callback, which the observer's success, cancel or error handler answers and then clears.
 */
package app.purchase;

import android.app.Activity;

import app.asset.SettingsStore;
import services.BillingService;
import app.cache.CacheStore;
import app.media.LogUtil;
import storage.PreferenceStore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.lorrolix.common.LorroLixCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class PurchaseService implements BillingService {
	/**
	 * Identifiers of owned subscriptions, seeded from the cache and rebuilt on restore; duplicates
	 * are skipped when adding.
	 */
	public final ArrayList subscriptionIds;
	public final ArrayList offers;
	/**
	 * Product information by offer id, holding only entries that are not UNAVAILABLE.
	 */
	public final HashMap informations;
	public boolean hasInAppOffers;
	public boolean hasSubscriptionOffers;
	public final PurchaseManagerGoogleBilling inAppManager;
	public final PurchaseManagerGoogleBilling subscriptionManager;
	public final CacheStore cache;
	public PurchaseObserverImpl inAppObserver;
	public PurchaseObserverImpl subscriptionObserver;
	public PurchaseManagerConfig inAppConfig;
	public PurchaseManagerConfig subscriptionConfig;
	/**
	 * Pending callbacks; each is answered once and then set to null, so a later event with no
	 * pending request reports to nobody.
	 */
	public LorroLixCallback purchaseCallback;
	public LorroLixCallback restoreCallback;

	public PurchaseService(Activity context, final ArrayList offers) {
		CacheStore cacheStore = new CacheStore();
		// Expiry checking is switched on here, so the one-day age limit below always applies.
		cacheStore.checkExpiry = true;
		this.cache = cacheStore;
		this.subscriptionIds = new ArrayList();
		this.offers = new ArrayList();
		this.informations = new HashMap();
		this.hasInAppOffers = false;
		this.hasSubscriptionOffers = false;
		this.inAppManager = new PurchaseManagerGoogleBilling(context);
		this.subscriptionManager = new PurchaseManagerGoogleBilling(context);

		PurchaseManagerConfig inAppConfig = new PurchaseManagerConfig();
		PurchaseManagerConfig subscriptionConfig = new PurchaseManagerConfig();

		for (Offer offer : (ArrayList<Offer>) offers) {
			// Offers missing an id or a type are left out of every list; anything that is not
			// SUBSCRIPTION counts as in-app.
			if (offer != null && offer.getIdentifier() != null && offer.getType() != null) {
				this.offers.add(offer);
				if (offer.getType() == OfferType.SUBSCRIPTION) {
					subscriptionConfig.addOffer(offer);
					this.hasSubscriptionOffers = true;
				} else {
					inAppConfig.addOffer(offer);
					this.hasInAppOffers = true;
				}
			}
		}

		this.inAppObserver = new PurchaseObserverImpl(false);
		this.inAppConfig = inAppConfig;
		this.subscriptionObserver = new PurchaseObserverImpl(true);
		this.subscriptionConfig = subscriptionConfig;

		// Read the locally cached subscription ids; they expire after one day when expiry is checked
		List cachedIds;
		try {
			PreferenceStore store = SettingsStore.getStore("_iap");
			// A missing timestamp reads as 0, so it always counts as older than a day. A cache
			// written 25 h ago is 90,000,000 ms old, over the 86,400,000 ms limit, and is ignored.
			long cachedTs = store.getLong(0L, "subs_cached_ts");
			if (System.currentTimeMillis() - cachedTs > 86400000L && this.cache.checkExpiry) {
				cachedIds = Collections.emptyList();
			} else {
				String csv = store.getString("subs_cached_csv", "");
				if (csv != null && !csv.isEmpty()) {
					// Empty pieces from doubled commas are skipped: "a,,b," gives [a, b].
					String[] parts = csv.split(",");
					ArrayList ids = new ArrayList();
					for (String part : parts) {
						if (part != null && !part.isEmpty()) {
							ids.add(part);
						}
					}
					LogUtil.logInfo("SubscriptionLocalStore.readFresh(): " + ids);
					cachedIds = ids;
				} else {
					cachedIds = Collections.emptyList();
				}
			}
		} catch (Throwable e) {
			cachedIds = Collections.emptyList();
		}

		// An empty read leaves the list as it is, which at this point in the constructor is empty
		// anyway.
		if (!cachedIds.isEmpty()) {
			this.subscriptionIds.clear();
			this.subscriptionIds.addAll(cachedIds);
		}

		LogUtil.logInfo("startSetup()");
		// A manager with no offers is never installed, so its observer never fires.
		if (this.hasInAppOffers) {
			this.inAppManager.install(this.inAppObserver, this.inAppConfig, true);
		}

		if (this.hasSubscriptionOffers) {
			this.subscriptionManager.install(this.subscriptionObserver, this.subscriptionConfig, true);
		}
	}

	/** Starts buying the product; its observer hands the answer to the callback once. */
	public final void purchase(boolean isSubs, String productId, LorroLixCallback callback) {
		// A second purchase made before the first resolves replaces the callback, so only the
		// newer caller hears the result.
		this.purchaseCallback = callback;
		(isSubs ? this.subscriptionManager : this.inAppManager).purchase(productId);
	}

	@Override
	public final boolean handleResult(int requestCode, int resultCode, Object data) {
		throw null;
	}

	@Override
	public final void dispose() {
		LogUtil.logInfo("dispose()");
		// Observers and configs are dropped before the managers are disposed; once
		// subscriptionConfig is null, later transactions skip the subscription bookkeeping.
		if (this.inAppObserver != null) {
			this.inAppObserver = null;
			this.inAppConfig = null;
			Gdx.app.log("DominoWings", "disposed observer and config");
		}

		if (this.subscriptionObserver != null) {
			this.subscriptionObserver = null;
			this.subscriptionConfig = null;
			Gdx.app.log("DominoWings", "disposed observerSub and config");
		}

		// Each dispose call is wrapped on its own, so a failure in one manager still lets the
		// other be disposed and the lists be cleared.
		try {
			if (this.inAppManager != null) {
				this.inAppManager.dispose();
			}
		} catch (Throwable ignored) {
		}

		try {
			if (this.subscriptionManager != null) {
				this.subscriptionManager.dispose();
			}
		} catch (Throwable ignored) {
		}

		this.subscriptionIds.clear();
		this.informations.clear();
	}

	public final class PurchaseObserverImpl implements PurchaseObserver {
		public final boolean isSubs;

		public PurchaseObserverImpl(boolean isSubs) {
			this.isSubs = isSubs;
		}

		@Override
		public final void handleInstall() {
			LogUtil.logInfo("handleInstall() isSubs=" + this.isSubs);

			// Every offer of both kinds is looked up through the manager for its own type,
			// whichever observer is installing; lookups that throw are skipped.
			for (Offer offer : (ArrayList<Offer>) PurchaseService.this.offers) {
				String offerId = offer.getIdentifier();
				Information information = null;

				try {
					if (offer.getType() == OfferType.SUBSCRIPTION) {
						if (PurchaseService.this.subscriptionManager != null) {
							information = PurchaseService.this.subscriptionManager.getInformation(offerId);
						}
					} else if (PurchaseService.this.inAppManager != null) {
						information = PurchaseService.this.inAppManager.getInformation(offerId);
					}
				} catch (Throwable ignored) {
				}

				if (information != null && !Information.UNAVAILABLE.equals(information)) {
					PurchaseService.this.informations.put(offerId, information);
				}
			}

			// Only the subscription observer asks for a restore, and its answer arrives in
			// handleRestore.
			if (this.isSubs && PurchaseService.this.subscriptionManager != null) {
				try {
					PurchaseService.this.subscriptionManager.purchaseRestore();
				} catch (Throwable ignored) {
				}
			}

		}

		@Override
		public final void handleInstallError(Throwable e) {
			LogUtil.logInfo("handleInstallError() - isSubs=" + this.isSubs + ", e=" + (e == null ? "null" : e.getMessage()));
		}

		@Override
		public final void handlePurchase(Transaction transaction) {
			LogUtil.logInfo("handlePurchase() - isSubs=" + this.isSubs + ", transaction=" + transaction);
			this.handlePurchaseTransaction(transaction, false);
		}

		@Override
		public final void handlePurchaseCanceled() {
			LogUtil.logInfo("handlePurchaseCanceled");
			LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
			callbackData.result = false;
			callbackData.msg = "Purchase Canceled";
			if (PurchaseService.this.purchaseCallback != null) {
				PurchaseService.this.purchaseCallback.callback(callbackData);
			}

			PurchaseService.this.purchaseCallback = null;
		}

		@Override
		public final void handlePurchaseError(Throwable e) {
			LogUtil.logInfo("handlePurchaseError, e=" + (e == null ? "null" : e.getMessage()));
			LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
			callbackData.result = false;
			callbackData.msg = "Purchase Failure.error=" + (e != null ? e.getMessage() : "null");
			if (PurchaseService.this.purchaseCallback != null) {
				PurchaseService.this.purchaseCallback.callback(callbackData);
			}

			PurchaseService.this.purchaseCallback = null;
		}

		@Override
		public final void handleRestore(Transaction[] transactions) {
			LogUtil.logInfo("handleRestore() - isSubs=" + this.isSubs + ", transactions=" + (transactions == null ? 0 : transactions.length));
			// Restores are acted on only for subscriptions. The owned list is cleared and rebuilt
			// from the transactions, then saved once and handed to the restore callback as a copy,
			// so the caller cannot alter the service's list.
			if (this.isSubs) {
				PurchaseService.this.subscriptionIds.clear();
				if (transactions != null && transactions.length > 0) {
					int length = transactions.length;

					for (int index = 0; index < length; ++index) {
						Transaction t = transactions[index];
						// The restore flag stops a cache write for each transaction and stops each
						// transaction from answering the purchase callback.
						this.handlePurchaseTransaction(t, true);
					}
				}

				PurchaseService.this.cache.saveCachedSubscriptionIds(PurchaseService.this.subscriptionIds);
				if (PurchaseService.this.restoreCallback != null) {
					LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
					callbackData.result = true;
					callbackData.data = new ArrayList(PurchaseService.this.subscriptionIds);
					PurchaseService.this.restoreCallback.callback(callbackData);
					PurchaseService.this.restoreCallback = null;
				}
			}

		}

		@Override
		public final void handleRestoreError(Throwable e) {
			LogUtil.logError("handleRestoreError() - isSubs=" + this.isSubs + ", e=" + (e == null ? "null" : e.getMessage()));
			// Only the subscription observer reports restore errors, using the exception message,
			// or RESTORE_ERROR when there is none.
			if (this.isSubs && PurchaseService.this.restoreCallback != null) {
				LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
				callbackData.result = false;
				callbackData.msg = e != null && e.getMessage() != null ? e.getMessage() : "RESTORE_ERROR";
				PurchaseService.this.restoreCallback.callback(callbackData);
				PurchaseService.this.restoreCallback = null;
			}

		}

		public final void handlePurchaseTransaction(Transaction t, boolean isRestore) {
			LogUtil.logInfo("handlePurchase() detail - isSubs=" + this.isSubs + ", transaction=" + t + ", fromRestore=" + isRestore);
			if (t != null) {
				// A subscription id counts only if the subscription config knows it as a
				// SUBSCRIPTION offer; in-app transactions skip this block.
				if (this.isSubs && PurchaseService.this.subscriptionConfig != null) {
					String subId = t.getIdentifier();
					Offer offer = PurchaseService.this.subscriptionConfig.getOffer(subId);
					if (offer != null && offer.getType() == OfferType.SUBSCRIPTION) {
						if (!PurchaseService.this.subscriptionIds.contains(subId)) {
							PurchaseService.this.subscriptionIds.add(subId);
						}
						if (!isRestore) {
							PurchaseService.this.cache.saveCachedSubscriptionIds(PurchaseService.this.subscriptionIds);
						}
					}
				}

				// Only a live purchase reports success, with the order id as data, and it clears
				// the callback even when none was set.
				if (!isRestore) {
					LorroLixCallback.CallbackData callbackData = new LorroLixCallback.CallbackData();
					callbackData.result = true;
					callbackData.msg = "Purchase success.";
					callbackData.data = t.getOrderId();
					if (PurchaseService.this.purchaseCallback != null) {
						PurchaseService.this.purchaseCallback.callback(callbackData);
					}

					PurchaseService.this.purchaseCallback = null;
				}

			}
		}
	}
}
