package services;

/** In-app billing of the platform (LorroLix.billingService). */
public interface BillingService {
	boolean handleResult(int requestCode, int resultCode, Object data);

	void dispose();
}
