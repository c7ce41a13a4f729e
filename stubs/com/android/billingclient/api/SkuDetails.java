// Stand-in for Play Billing (not served).
package com.android.billingclient.api;

import java.util.Locale;

public class SkuDetails {
	private final String sku, title, description, currency;
	private final long priceAmountMicros;

	public SkuDetails(String sku, String title, String description, long priceAmountMicros, String currency) {
		this.sku = sku;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.currency = currency;
	}

	public String getSku() { return sku; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public long getPriceAmountMicros() { return priceAmountMicros; }
	public String getPriceCurrencyCode() { return currency; }
	/**
	 * Formats the amount and code, as in 4.99 USD, unlike the real store-localized price text.
	 */
	public String getPrice() { return String.format(Locale.US, "%.2f %s", priceAmountMicros / 1e6, currency); }
}
