// Stand-in for the Play Billing library's SkuDetails (the old product type); only its type is used.
package com.android.billingclient.api;

/**
 * This stub is empty, while the library's SkuDetails is built by parsing a JSON string.
 */
public class SkuDetails {
}
