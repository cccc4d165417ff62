/*
 * Connects a list of gdx-pay offers to the Google Play Billing client and turns store results into
 * one-shot callback reports. The constructor sorts the offers into subscription and in-app lists,
 * registers all of them in a PurchaseManagerConfig, builds the client with this object as its
 * purchase listener, and starts the connection. A purchase starts in launchPurchaseFlow2, which
 * stores the caller's callback and opens the store screen from the cached ProductDetails. The
 * store's answer arrives in onPurchasesUpdated, which builds Transactions, consumes or
 * acknowledges them, and passes events to the inner PurchaseListener. PurchaseListener reports to
 * the stored callback and then clears it, so each launch gets at most one report.
 */
package app.billing

import android.app.Activity
import app.core.GameLog
import app.listener.AcknowledgeListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.pay.GdxPayException
import com.badlogic.gdx.pay.InvalidItemException
import com.badlogic.gdx.pay.ItemAlreadyOwnedException
import com.badlogic.gdx.pay.Offer
import com.badlogic.gdx.pay.OfferType
import com.badlogic.gdx.pay.PurchaseManagerConfig
import com.badlogic.gdx.pay.PurchaseObserver
import com.badlogic.gdx.pay.Transaction
import com.lorrolix.common.LorroLixCallback
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import service.BillingService

class BillingManager(context: Activity?,offers:ArrayList<Offer>) :
    PurchasesUpdatedListener, BillingService {
    val detailsCache = ConcurrentHashMap<Any, Any>()

    /**
     * Product details keyed by product id. launchBillingFlow and getPriceText read from it, so an
     * id with no entry cannot be bought and has no price text.
     */
    val productDetails: MutableMap<String,ProductDetails> = HashMap()
    val context: Activity?
    var callback: LorroLixCallback? = null
    /**
     * Makes sure handleInstall fires at most once per setup. startSetup and dispose reset it.
     */
    var installed: Boolean = false
    var pendingRestore: Boolean = false
    var billingClient: BillingClient? = null
    /**
     * Ids of subscriptions seen in purchases or restores, kept without duplicates. dispose clears
     * it.
     */
    val subscriptionSkus = ArrayList<String>()
    val subscriptionOffers = ArrayList<Offer>()
    /**
     * Once dispose sets this to null, onPurchasesUpdated returns at once and drops any store
     * result that arrives later.
     */
    var observer: PurchaseListener? = null
    /**
     * Holds every offer passed to the constructor, so a product id can be mapped back to its
     * OfferType when a purchase arrives.
     */
    var config: PurchaseManagerConfig? = null
    val inAppOffers = ArrayList<Offer>()

    init {
        // The context is checked before the client builder and launchBillingFlow use it, so the
        // later context!! cannot fail.
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        this.context = context
        // The client registers this object as its PurchasesUpdatedListener, so every purchase
        // result comes back through onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases().build()
        val purchaseManagerConfig = PurchaseManagerConfig()

        for(offer in offers){
            purchaseManagerConfig.addOffer(offer)
            // SUBSCRIPTION offers go to one list and every other type (consumable, entitlement)
            // goes to the other, so each list can be queried with its own product type.
            if (offer.type == OfferType.SUBSCRIPTION) {
                subscriptionOffers.add(offer)
            } else {
                inAppOffers.add(offer)
            }
        }
        // observer and config are set before startSetup, so callbacks from the connection find
        // them already in place.
        this.observer = PurchaseListener()
        this.config = purchaseManagerConfig
        startSetup()

    }

    /**
     * Builds one query entry per offer from its GooglePlay store id and the given product type.
     * The reply goes to a ProductDetailsListener together with the runnable.
     */
    fun fetchOfferDetails2(offerDetailsRunnable: Runnable, offerType: String, skuList: List<Offer>) {
        Gdx.app.log("TripleWings", "fetchOfferDetails() - skuList=" + skuList + ",offerType=" + offerType)

        if (skuList.isEmpty()) {
            Gdx.app.log("TripleWings", "No skus configured")
            // With nothing to query no reply will arrive, so install is reported here.
            this.notifyInstallOnce()
        } else {
            val productList = ArrayList<QueryProductDetailsParams.Product?>()

            for (offer in skuList) {
                val product: QueryProductDetailsParams.Product.Builder = QueryProductDetailsParams.Product.newBuilder()
                product.setProductId(offer.getIdentifierForStore("GooglePlay"))
                product.setProductType(offerType)
                productList.add(product.build())
            }

            val params: QueryProductDetailsParams.Builder = QueryProductDetailsParams.newBuilder()
            params.setProductList(productList)
            val queryProductDetailsParams = params.build()

            Gdx.app.debug("TripleWings", "QueryProductDetailsParams: "+queryProductDetailsParams)

            billingClient!!.queryProductDetailsAsync(queryProductDetailsParams,ProductDetailsListener(this,offerDetailsRunnable))
        }
    }

    override fun launchPurchaseFlow2(sku: String, callback: LorroLixCallback?) {
        GameLog.info("launchPurchaseFlow() - sku=" + sku + ",callback=" + this.callback)
        this.callback = callback
        launchBillingFlow(sku)
    }

    /**
     * Ends the connection only if the client is ready; otherwise the client reference is kept.
     * Clearing installed lets a later setup report install again.
     */
    fun dispose() {
        GameLog.info("dispose()")

        if (observer != null) {
            observer = null
            config = null
            Gdx.app.log("TripleWings", "disposed observer and config")
        }

        if(null!=billingClient&&billingClient!!.isReady) {
            billingClient!!.endConnection()
            billingClient = null
        }

        installed = false
        subscriptionSkus.clear()
    }
    /**
     * An id with no cached details is reported as InvalidItemException and opens no store screen.
     * Products of type "inapp" need only their details. A subscription also needs an offer token,
     * and the first offer's token is used: for a product with two offers, index 0 wins. If there
     * are no offers, the error is logged and the token passed on is null.
     */
    fun launchBillingFlow(sku:String) {
        val product: ProductDetails? = productDetails[sku]
        if (product == null) {
            observer!!.handlePurchaseError(InvalidItemException(sku))
        } else {
            val billingClient: BillingClient? = this.billingClient
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>
            if (product.productType.equals("inapp")) {
                // 商品详情对象为普通商品的对象
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParams.setProductDetails(product)
                productDetailsParamsList = Collections.singletonList(productDetailsParams.build())
            } else {
                // 商品详情对象为订阅商品的对象
                val subscriptionOfferDetails = product.subscriptionOfferDetails
                var offerToken: String? = null
                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                    offerToken = subscriptionOfferDetails[0].offerToken
                } else {
                    Gdx.app.error("TripleWings", "subscriptionOfferDetails are empty for product: $product")
                }
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                productDetailsParams.setProductDetails(product)
                productDetailsParams.setOfferToken(offerToken)
                productDetailsParamsList = Collections.singletonList(productDetailsParams.build())
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
            billingFlowParams.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
            val params = billingFlowParams.build()

            // The context cannot be null here because init rejects a null context.
            billingClient!!.launchBillingFlow(context!!,params)

        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, intent: Any?): Boolean {
        throw NullPointerException()
    }

    /**
     * The store's price text: the one-time price, or a subscription's first pricing phase.
     */
    override fun getPriceText(productId: String): String? {
        // Returns null for an unknown id. For a subscription, the one-time details are null, so
        // the chain falls through to the first pricing phase of the first offer; if that phase is
        // a free trial, the trial's text is what is returned.
        val product = productDetails[productId] ?: return null
        return product.oneTimePurchaseOfferDetails?.formattedPrice
            ?: product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }

    /**
     * Only the first call after setup reaches handleInstall; later calls do nothing until
     * installed is reset.
     */
    fun notifyInstallOnce() {
        if (!installed) {
            installed = true
            observer!!.handleInstall()
        }
    }
    /**
     * Only purchases in the PURCHASED state are processed, so pending purchases are skipped here.
     * handlePurchase is called before the purchase is consumed or acknowledged. Consumables are
     * consumed so they can be bought again. Entitlements and subscriptions are acknowledged only
     * if not yet acknowledged, as Play Billing requires.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val result = billingResult.responseCode
        val listener: PurchaseObserver = observer ?: return
        if(result == 0 && list != null){
            ArrayList<Purchase>(list.size)
            for(purchase  in list){
                val newPurchase = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                if(newPurchase){
                    // A purchase with several products is handled by its first product id only.
                    val sku = purchase.products[0]
                    val transaction = Transaction()
                    transaction.identifier = sku
                    transaction.orderId = purchase.orderId
                    transaction.requestId = purchase.purchaseToken
                    transaction.storeName = "GooglePlay"
                    transaction.purchaseTime = Date(purchase.purchaseTime)
                    transaction.purchaseText = "Purchased: $sku"
                    transaction.reversalTime = null
                    transaction.reversalText = null
                    transaction.transactionData = purchase.originalJson
                    transaction.transactionDataSignature = purchase.signature
                    listener.handlePurchase(transaction)
                    // An id missing from config still reaches handlePurchase, but it is neither
                    // consumed nor acknowledged.
                    val offer = config!!.getOffer(sku)
                    if (offer != null) {
                        when (offer.type) {
                            OfferType.CONSUMABLE -> {
                                val purchaseToken = purchase.purchaseToken
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                                // The result of the consume call is ignored.
                                billingClient!!.consumeAsync(consumeParams) { _, _ -> }
                            }
                            OfferType.ENTITLEMENT,OfferType.SUBSCRIPTION -> {
                                if(!purchase.isAcknowledged){
                                    val purchaseToken = purchase.purchaseToken
                                        ?: throw IllegalArgumentException("Purchase token must be set")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

                                    billingClient!!.acknowledgePurchase(acknowledgePurchaseParams, AcknowledgeListener())
                                }
                            }
                            else->{}
                        }
                    }
                }
            }
        }else if (result == 1) {
            // Code 1 is reported as a cancel, 7 as already owned and 4 as an invalid item. Any
            // other code, including 0 with a null list, is logged and reported as a generic
            // GdxPayException.
            listener.handlePurchaseCanceled()
        } else if (result == 7) {
            listener.handlePurchaseError(ItemAlreadyOwnedException())
        } else if (result == 4) {
            listener.handlePurchaseError(InvalidItemException())
        } else {
            Gdx.app.error("TripleWings", "onPurchasesUpdated failed with responseCode $result")
            listener.handlePurchaseError(GdxPayException("onPurchasesUpdated failed with responseCode $result"))
        }
    }


    /**
     * Resetting installed before connecting lets the install notice fire again for this
     * connection.
     */
    private fun startSetup() {
        GameLog.info("startSetup()")
        installed = false

        val setupCallback = SetupCallback(this)
        this.billingClient!!.startConnection(BillingStateListener(this, setupCallback))

    }

    /**
     * Turns gdx-pay observer events into reports to the outer callback. Every report path clears
     * the callback after use, so a second event for the same launch finds it null.
     */
    inner class PurchaseListener : PurchaseObserver {

        /**
         * fromRestore is only logged. When a restore passes three transactions, only the first
         * reaches the callback, because the first report clears it.
         */
        fun processPurchase(t: Transaction, fromRestore: Boolean) {
            GameLog.info(
                "handlePurchase() - " + ",transaction=" + t
                        + ",fromRestore=" + fromRestore
            )
            val financeProduct: String = t.identifier
            val offer = config!!.getOffer(financeProduct)
            if (offer != null && offer.type == OfferType.SUBSCRIPTION) {
                if (!subscriptionSkus.contains(financeProduct)) {
                    subscriptionSkus.add(financeProduct)
                }
            }
            val data = LorroLixCallback.CallbackData()
            data.result = true
            data.msg = "Purchase success."
            data.data = t.orderId
            if (callback != null) {
                callback!!.callback(data)
            }
            callback = null
        }

        /**
         * Only logs; notifyInstallOnce reaches this method but no callback is told.
         */
        override fun handleInstall() {
            GameLog.info("handleInstall()")
        }

        override fun handleInstallError(e: Throwable) {
            GameLog.info("handleInstallError() - e=" + e.message)
        }

        /**
         * A null or empty array does nothing.
         */
        override fun handleRestore(transactions: Array<Transaction>?) {
            GameLog.info("handleRestore() - transactions=$transactions")
            if (transactions != null && transactions.size > 0) {
                for (t in transactions) {
                    processPurchase(t, true)
                }
            }
        }

        override fun handleRestoreError(e: Throwable) {
            GameLog.error("handleRestoreError() - e=" + e.message)
        }

        override fun handlePurchase(t: Transaction) {
            GameLog.info("handlePurchase() - " + ",transaction=" + t)
            processPurchase(t, false)
        }

        override fun handlePurchaseError(e: Throwable) {
            GameLog.info("handlePurchaseError,e=" + e.message)
            val data = LorroLixCallback.CallbackData()
            data.result = false
            data.msg = ("Purchase Failure.error=" +e.message)
            if (callback != null) {
                callback!!.callback(data)
            }
            callback = null
        }

        override fun handlePurchaseCanceled() {
            GameLog.info("handlePurchaseCanceled")
            val data = LorroLixCallback.CallbackData()
            data.result = false
            data.msg = "Purchase Canceled"
            if (callback != null) {
                callback!!.callback(data)
            }
            callback = null
        }
    }
}
