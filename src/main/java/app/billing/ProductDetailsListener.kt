package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.badlogic.gdx.pay.GdxPayException

/**
 * Answer of a product-details query: keeps each product's details by id in the manager, then runs
 * the runnable; a failed query tells the observer the install failed.
 */
class ProductDetailsListener(private val manager: BillingManager, private val onFetched: Runnable) :
    ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val result = billingResult.responseCode
        // 0 is BillingResponseCode.OK.
        if (result == 0) {
            for (details in productDetailsList) {
                // A product seen again replaces its earlier details.
                manager.productDetails[details.productId] = details
            }
            // Runs even when the list is empty.
            onFetched.run()
        } else {
            // On failure the details kept so far stay as they were and onFetched does not run.
            manager.observer?.handleInstallError(GdxPayException("Product details query failed with responseCode $result"))
        }
    }
}
