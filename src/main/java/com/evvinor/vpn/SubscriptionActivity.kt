/*
 * Lets the user pick a monthly or yearly subscription and buy it through RevenueCat. On creation
 * it wires the two radio buttons and the subscribe button, then asks RevenueCat for offerings,
 * copies the packages of the offering keyed "Default" into availablePackages and shows each
 * product's price by matching its SKU. Tapping subscribe turns the checked button into an index (0
 * monthly, 1 yearly) into availablePackages and starts a purchase. When the result holds an active
 * entitlement, the flag is stored through SessionManager and a toast is shown.
 */
package com.evvinor.vpn

import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.Purchase
import com.evvinor.vpn.databinding.ActivitySubscriptionBinding
import com.evvinor.vpn.module.PlanDetails
import com.evvinor.vpn.utils.SessionManager
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.MakePurchaseListener
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener

class SubscriptionActivity : AppCompatActivity(R.layout.activity_subscription) {
    var planDetailsList = ArrayList<PlanDetails>()
    private var sm: SessionManager? = null
    private var monthlyPrice = "$9.99"
    private var yearlyPrice = "$99.99"

    private lateinit var bind: ActivitySubscriptionBinding
    /**
     * Filled only by the offerings callback, in the order RevenueCat returns the packages;
     * makeSubs indexes it by position, so entry 0 must be the monthly package and entry 1 the
     * yearly one.
     */
    var availablePackages: MutableList<Package> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Must be set before any purchase completes, because the purchase callback dereferences sm
        // with !!.
        sm = SessionManager(this)
        initData()
        // Offerings are fetched after the buttons are wired, so a tap can arrive before the
        // packages are loaded; makeSubs returns early in that case.
        setupRevenueCat()
    }

    private fun initData() {
        bind.included.tvTitle.text = resources.getText(R.string.subscription)
        bind.included.ivBack.setOnClickListener {
            finish()
        }

        // The radio buttons are handled by hand through selectView, which makes the two mutually
        // exclusive.
        bind.rbMonthly.setOnClickListener { selectView(bind.rbMonthly) }
        bind.rbYearly.setOnClickListener { selectView(bind.rbYearly) }

        // Because selectView keeps at most one button checked, at most one purchase starts per
        // tap; if neither is checked, nothing happens.
        bind.tvSubscriptionNow.setOnClickListener {
            if (bind.rbMonthly.isChecked) {
                makeSubs(0)
            }
            if (bind.rbYearly.isChecked) {
                makeSubs(1)
            }
        }

    }

    /**
     * Clears both buttons before checking the given one, so checking one always unchecks the
     * other.
     */
    private fun selectView(rb: RadioButton) {
        bind.rbMonthly.isChecked = false
        bind.rbYearly.isChecked = false
        rb.isChecked = true
    }

    private fun setupRevenueCat() {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsListener {
            override fun onReceived(offerings: Offerings) {
                Log.v("Revenucat", "onReceived-=-=->>>" + offerings)
                Log.v("Revenucat", "onReceived-=-=->>>size>" + offerings.all.size)
                // If no offering is keyed "Default", the list stays empty, the price labels keep
                // their layout text and purchases are skipped.
                if (offerings["Default"] != null) {
                    availablePackages.addAll(offerings["Default"]!!.availablePackages)
                }
                for (p in availablePackages) {
                    Log.v("Revenucat", "product -=-=->>>" + p.identifier)
                    Log.v("Revenucat", "product -=-=->>>" + p.packageType)
                    Log.v("Revenucat", "product -=-=->>>" + p.product.sku)
                    Log.v("Revenucat", "product -=-=->>>" + p.product.price)
                    // The price text comes from the store product, so the label shows the
                    // store-formatted price for that SKU.
                    if (p.product.sku == "secure_vpn_monthly") {
                        bind.tvMonthlyPrice.text = p.product.price
                    }
                    if (p.product.sku == "secure_vpn_yearly") {
                        bind.tvYearlyPrice.text = p.product.price
                    }
                }
                Log.v("Revenucat", "product -=-=->>>size>>" + availablePackages.size)

            }

            // On error the list stays empty, so the subscribe button does nothing.
            override fun onError(error: PurchasesError) {
                // An error occurred.
            }
        })
    }

    private fun addItem(month: String, title: String, description: String) {
        val planDetails = PlanDetails()
        planDetails.months = month
        planDetails.price = title
        planDetails.description = description
        planDetailsList.add(planDetails)
    }

    private fun makeSubs(position: Int) {
        // Guards against tapping before offerings have loaded.
        if (availablePackages.isEmpty()) return
        // The position chooses a package by list order, not by SKU.
        Purchases.sharedInstance.purchasePackage(this@SubscriptionActivity, availablePackages[position], object : MakePurchaseListener {
            override fun onCompleted(purchase: Purchase, purchaserInfo: PurchaserInfo) {
                Log.v("Revenucat", "purchase -=-=-==->>>[redacted]")
                Log.v("Revenucat", "purchase -=-=-==->>>[redacted]")
                Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.developerPayload)
                Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.orderId)
                Log.v("Revenucat", "purchase -=-=-==->>>[redacted]")
                Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.packageName)
                Log.v("Revenucat", "purchase -=-=-==->>>[redacted]")
                Log.v("Revenucat", "purchase -=-=-==->>>" + purchase.accountIdentifiers)

                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.activeSubscriptions)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.originalAppUserId)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.jsonObject)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.all)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active)
                Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active.size)
                // Every entitlement is checked; each active one sets the stored flag and shows a
                // toast, so two active entitlements give two toasts.
                purchaserInfo.entitlements.all.forEach {
                    if (it.value.isActive) {
                        sm!!.setInAppPurchase(true)
                        Toast.makeText(this@SubscriptionActivity.applicationContext, "purchase successfully.", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Failures, including the user cancelling, are only logged; the stored purchase flag
            // is left unchanged.
            override fun onError(error: PurchasesError, userCancelled: Boolean) {
                Log.v("revenuecat", "purchaserInfo -=-=-==->>> error>" + error.message)
            }
        })

    }
}
