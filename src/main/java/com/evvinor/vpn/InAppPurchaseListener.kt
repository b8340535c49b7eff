/*
 * Logs the purchaser snapshot from the purchases library and reduces it to one stored yes/no
 * in-app purchase flag. The flag is cleared, then set again if any entry in the full entitlement
 * map reports itself active. An error is only logged and leaves the stored flag as it was.
 */
package com.evvinor.vpn

import android.util.Log
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener

class InAppPurchaseListener: ReceivePurchaserInfoListener {
    override fun onReceived(purchaserInfo: PurchaserInfo) {
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>$purchaserInfo")
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>$purchaserInfo")
        Log.d("revenuecat",
            "purchaserInfo -=-=-==->>>" + purchaserInfo.activeSubscriptions
        )

        Log.d("revenuecat",
            "purchaserInfo -=-=-==->>>" + purchaserInfo.originalAppUserId
        )

        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.jsonObject)
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements)
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.all)
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active)
        Log.d("revenuecat", "purchaserInfo -=-=-==->>>" + purchaserInfo.entitlements.active.size)

        // Cleared before the loop, so a snapshot with no entitlements, or none active, ends with
        // false instead of keeping an earlier true.
        MainActivity.sm!!.setInAppPurchase(false)

        for ((_, value) in purchaserInfo.entitlements.all) {

            if (value.isActive) {
                MainActivity.sm!!.setInAppPurchase(true)
            }


        }
    }

    override fun onError(error: PurchasesError) {
        Log.v("revenuecat", "purchaserInfo -=-=-==->>> error>" + error.message)
    }

}
