package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for gdx-pay's Google Billing backend (no registry serves it as a jar). It answers
 * unpaid: a purchase is cancelled and a restore finds nothing, unless a test's own call to
 * {@link #setOwned} says which products are owned.
 */
public class PurchaseManagerGoogleBilling implements PurchaseManager {
	private final List<String> owned = new ArrayList<>();
	private PurchaseObserver observer;
	private PurchaseManagerConfig config;

	public PurchaseManagerGoogleBilling(Activity activity) {
	}

	/** For tests only: the products this store reports as bought. */
	public void setOwned(String... identifiers) {
		owned.clear();
		for (String id : identifiers) {
			owned.add(id);
		}
	}

	@Override
	public String storeName() {
		return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		observer.handleInstall();
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
		config = null;
	}

	@Override
	public void purchase(String identifier) {
		if (owned.contains(identifier)) {
			observer.handlePurchase(transaction(identifier));
		} else {
			observer.handlePurchaseCanceled();
		}
	}

	@Override
	public void purchaseRestore() {
		Transaction[] transactions = new Transaction[owned.size()];
		for (int i = 0; i < transactions.length; i++) {
			transactions[i] = transaction(owned.get(i));
		}
		observer.handleRestore(transactions);
	}

	@Override
	public Information getInformation(String identifier) {
		if (config == null || config.getOffer(identifier) == null) {
			return Information.UNAVAILABLE;
		}
		return Information.newBuilder().localName(identifier).build();
	}

	private Transaction transaction(String identifier) {
		Transaction t = new Transaction();
		t.setIdentifier(identifier);
		t.setStoreName(storeName());
		t.setOrderId("test-" + identifier);
		t.setPurchaseTime(new Date());
		return t;
	}
}
