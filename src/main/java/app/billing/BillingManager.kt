package app.billing

import android.app.Activity
import android.text.TextUtils
import app.core.GameLog
import app.listener.AcknowledgeListener
import app.service.BillingService
import com.android.billingclient.api.AcknowledgePurchaseParams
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

class BillingManager(context: Activity?,offers:ArrayList<Offer>) :
    PurchasesUpdatedListener, BillingService {
    val detailsCache = ConcurrentHashMap<Any, Any>()

    val productDetails: MutableMap<String,ProductDetails> = HashMap()
    val context: Activity?
    var callback: LorroLixCallback? = null
    var installed: Boolean = false
    var pendingRestore: Boolean = false
    var billingClient: com.android.billingclient.api.d_2? = null
    val subscriptionSkus = ArrayList<String>()
    val subscriptionOffers = ArrayList<Offer>()
    var observer: PurchaseListener? = null
    var config: PurchaseManagerConfig? = null
    val inAppOffers = ArrayList<Offer>()

    init {
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        this.context = context
        this.billingClient = com.android.billingclient.api.d_2(this.context,this)
        val purchaseManagerConfig = PurchaseManagerConfig()

        for(offer in offers){
            purchaseManagerConfig.addOffer(offer)
            if (offer.type == OfferType.SUBSCRIPTION) {
                subscriptionOffers.add(offer)
            } else {
                inAppOffers.add(offer)
            }
        }
        this.observer = PurchaseListener()
        this.config = purchaseManagerConfig
        startSetup()

    }

    fun fetchOfferDetails2(offerDetailsRunnable: Runnable, offerType: String, skuList: List<Offer>) {
        Gdx.app.log("TripleWings", "fetchOfferDetails() - skuList=" + skuList + ",offerType=" + offerType)

        if (skuList.isEmpty()) {
            Gdx.app.log("TripleWings", "No skus configured")
            this.notifyInstallOnce()
        } else {
            val productList = ArrayList<QueryProductDetailsParams.Product?>()

            for (offer in skuList) {
                val product: QueryProductDetailsParams.Product.Builder = QueryProductDetailsParams.Product.Builder()
                product.a = offer.getIdentifierForStore("GooglePlay")
                product.b = offerType
                productList.add(product.a())
            }

            val params: QueryProductDetailsParams.Builder = QueryProductDetailsParams.Builder()
            params.setProductList(productList)
            val queryProductDetailsParams = QueryProductDetailsParams(params)

            Gdx.app.debug("TripleWings", "QueryProductDetailsParams: "+queryProductDetailsParams)

            billingClient!!.f(queryProductDetailsParams,ProductDetailsListener(this,offerDetailsRunnable))
        }
    }

    fun launchPurchaseFlow2(sku: String, callback: LorroLixCallback?) {
        GameLog.info("launchPurchaseFlow() - sku=" + sku + ",callback=" + this.callback)
        this.callback = callback
        launchBillingFlow(sku)
    }

    override fun dispose() {
        GameLog.info("dispose()")

        if (observer != null) {
            observer = null
            config = null
            Gdx.app.log("TripleWings", "disposed observer and config")
        }

        if(null!=billingClient&&billingClient!!.d()) {
            billingClient!!.c()
            billingClient = null
        }

        installed = false
        subscriptionSkus.clear()
    }
    fun launchBillingFlow(sku:String) {
        val product: ProductDetails? = productDetails[sku]
        if (product == null) {
            observer!!.handlePurchaseError(InvalidItemException(sku))
        } else {
            val billingClient: com.android.billingclient.api.d_2? = this.billingClient
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>
            if (product.d.equals("inapp")) {
                // 商品详情对象为普通商品的对象
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.Builder()
                productDetailsParams.setProductDetails(product)
                productDetailsParamsList = Collections.singletonList(productDetailsParams.a())
            } else {
                // 商品详情对象为订阅商品的对象
                val subscriptionOfferDetails = product.i
                var offerToken: String? = null
                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                    offerToken = subscriptionOfferDetails[0].a
                } else {
                    Gdx.app.error("TripleWings", "subscriptionOfferDetails are empty for product: $product")
                }
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.Builder()
                productDetailsParams.setProductDetails(product)
                productDetailsParams.b = offerToken
                productDetailsParamsList = Collections.singletonList(productDetailsParams.a())
            }

            val billingFlowParams = BillingFlowParams.Builder()
            billingFlowParams.a = ArrayList(productDetailsParamsList)
            val params = billingFlowParams.a()

            billingClient!!.e(context!!,params)

        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int, intent: Any?): Boolean {
        throw NullPointerException()
    }

    fun notifyInstallOnce() {
        if (!installed) {
            installed = true
            observer!!.handleInstall()
        }
    }
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val result = billingResult.a
        val listener: PurchaseObserver = observer ?: return
        if(result == 0 && list != null){
            ArrayList<Purchase>(list.size)
            for(purchase  in list){
                // a purchaseState of 4 in the purchase JSON marks a pending purchase
                val newPurchase = (if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) == Purchase.PurchaseState.PURCHASED
                if(newPurchase){
                    val sku = purchase.a()[0]
                    val transaction = Transaction()
                    transaction.identifier = sku
                    val json = purchase.c
                    transaction.orderId =
                        (if (TextUtils.isEmpty(json.optString("orderId"))) null else json.optString("orderId"))
                    transaction.requestId = purchase.b()
                    transaction.storeName = "GooglePlay"
                    transaction.purchaseTime = Date(json.optLong("purchaseTime"))
                    transaction.purchaseText = "Purchased: $sku"
                    transaction.reversalTime = null
                    transaction.reversalText = null
                    transaction.transactionData = purchase.a
                    transaction.transactionDataSignature = purchase.b
                    listener.handlePurchase(transaction)
                    val offer = config!!.getOffer(sku)
                    if (offer != null) {
                        when (offer.type) {
                            OfferType.CONSUMABLE -> {
                                ConsumeParams.Builder()
                                val purchaseToken = purchase.b()
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                val consumeParams = ConsumeParams()
                                consumeParams.a = purchaseToken
                                billingClient!!.b(consumeParams, kotlin.jvm.internal.k_2())
                            }
                            OfferType.ENTITLEMENT,OfferType.SUBSCRIPTION -> {
                                if(!json.optBoolean("acknowledged", true)){
                                    AcknowledgePurchaseParams.Builder()
                                    val purchaseToken = purchase.b()
                                        ?: throw IllegalArgumentException("Purchase token must be set")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams()
                                    acknowledgePurchaseParams.a = purchaseToken

                                    billingClient!!.a(acknowledgePurchaseParams, AcknowledgeListener())
                                }
                            }
                            else->{}
                        }
                    }
                }
            }
        }else if (result == 1) {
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


    private fun startSetup() {
        GameLog.info("startSetup()")
        installed = false

        val setupCallback = SetupCallback(this)
        this.billingClient!!.h(BillingStateListener(this, setupCallback))

    }

    inner class PurchaseListener : PurchaseObserver {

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

        override fun handleInstall() {
            GameLog.info("handleInstall()")
        }

        override fun handleInstallError(e: Throwable) {
            GameLog.info("handleInstallError() - e=" + e.message)
        }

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
