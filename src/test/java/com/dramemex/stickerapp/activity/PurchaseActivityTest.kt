/*
 * Robolectric tests for PurchaseActivity's subscribe and restore buttons, with BillingClient's
 * setPaid choosing whether a purchase succeeds. Each tap returns the text of the toast it
 * produced, and StickerPackListActivity.isPremium shows whether premium was turned on for the list
 * screen. The premium flag is static and outlives a test, so it is read through reflection before
 * the activity is built and written back afterwards. BillingClient is always set back to unpaid.
 */
package com.dramemex.stickerapp.activity

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import billing.BillingClient
import com.dramemex.stickerapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    // StickerPackListActivity keeps premium in a static with no reset: put back what the test found.
    private val premiumField = StickerPackListActivity::class.java.getDeclaredField("premium").apply { isAccessible = true }
    /**
     * Read before the activity below is built, so the saved value cannot include anything this
     * test's activity did.
     */
    private val premiumBefore = premiumField.getBoolean(null)
    private val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()

    @After
    fun leaveBillingUnpaid() {
        // Every test ends unpaid, whatever it set, so the next test starts from the default.
        BillingClient.setPaid(false)
        premiumField.setBoolean(null, premiumBefore)
    }

    private fun tap(id: Int): String {
        val button = activity.findViewById<Button>(id)
        assertTrue(button.isEnabled)
        button.performClick()
        // This is the newest toast of the test, so a tap that showed no toast would return an
        // earlier one.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun paidSubscribeTurnsPremiumOnForTheListScreen() {
        assertNotNull(activity.supportActionBar)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<Toolbar>(R.id.lay_tool_bar).title)
        assertNotNull(activity.findViewById(R.id.containerPremium))
        assertEquals(activity.getString(R.string.feedback), activity.findViewById<Button>(R.id.btnFeedback).text.toString())

        // Paid billing makes subscribe report premium_bought and turn premium on.
        BillingClient.setPaid(true)
        assertEquals(activity.getString(R.string.premium_bought), tap(R.id.btnSubscribe))
        assertTrue(StickerPackListActivity.isPremium())
    }

    @Test
    fun unpaidSubscribeBuysNothingAndRestoreFindsNothing() {
        // Unpaid, neither button finds a purchase and premium stays off.
        assertEquals(activity.getString(R.string.nothing_bought), tap(R.id.btnSubscribe))
        assertEquals(activity.getString(R.string.nothing_to_restore), tap(R.id.btnRestore))
        assertFalse(StickerPackListActivity.isPremium())
    }

    @Test
    fun restoreHandsWhatWasBoughtToThePremiumState() {
        BillingClient.setPaid(true)
        tap(R.id.btnSubscribe)
        // Premium is cleared by hand so that only restore can turn it back on, using the purchase
        // made just above.
        premiumField.setBoolean(null, false)

        assertEquals(activity.getString(R.string.premium_restored), tap(R.id.btnRestore))
        assertTrue(StickerPackListActivity.isPremium())
    }
}
