/*
 * Robolectric tests of the menu path from branches to sections and meals, and of the map panel,
 * the call button and list answers that fail or come late. startApp waits for the branch rows, and
 * openMeals taps a branch row and then a section row. cacheObj carries the chosen branch id and
 * phone and the section id between these screens.
 */
package com.minezo.yasirnramaya.royalgalaxy

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AbouFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.MealFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.branchFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun homeListsBranchesAndTappingOneStoresItAndShowsItsSections() {
        val activity = startApp()
        // These are Arabic names in the API's row order. NavigationActivityTest resets lanId after
        // each test, so English rows don't carry over into these tests.
        assertEquals(listOf("فرع العليا", "فرع الكورنيش", "فرع المطار"), rowTexts(activity, R.id.branchRV, R.id.branchName))
        // waitForImage waits until the row's drawable width differs from the rgblack
        // placeholder's, which means the API image has loaded.
        waitForImage(rows(activity, R.id.branchRV)[0].findViewById(R.id.branchImage))

        // Tapping the second row stores that branch's id 2 and its phone in cacheObj. The sections
        // screen then asks for branch_id=2 and shows its single section.
        rows(activity, R.id.branchRV)[1].performClick()
        assertEquals(2, cacheObj.branchId)
        assertEquals("0122345602", cacheObj.branchPhone)
        assertEquals(listOf("الحلويات"), rowTexts(activity, R.id.sectionRV, R.id.sectionName))
        waitForImage(rows(activity, R.id.sectionRV)[0].findViewById(R.id.sectionImage))
    }

    @Test
    fun mapButtonShowsAddressAndMapAndCloseHidesIt() {
        val activity = startApp()
        val panel = activity.findViewById<View>(R.id.mapView)
        // The third branch has no address or map, so its map button must leave the panel hidden.
        rows(activity, R.id.branchRV)[2].findViewById<View>(R.id.mapButton).performClick()
        assertEquals("a branch without address or map opens nothing", View.GONE, panel.visibility)

        rows(activity, R.id.branchRV)[0].findViewById<View>(R.id.mapButton).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("شارع العليا، الرياض", activity.findViewById<TextView>(R.id.branchAddress).text.toString())
        // The map arrives as HTML data given to the WebView; the shadow keeps the last
        // loadDataWithBaseURL call.
        assertEquals("<div class=\"map\">24.69,46.68</div>",
            shadowOf(activity.findViewById<WebView>(R.id.mapViewer)).lastLoadDataWithBaseURL.data)

        activity.findViewById<View>(R.id.closeMapView).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mapViewBG).visibility)
    }

    @Test
    fun tappingSectionShowsItsMealsAndAMealItsEnlargedImage() {
        val activity = startApp()
        openMeals(activity, 0, 1)
        assertEquals(2, cacheObj.sectionId)
        assertEquals(listOf("مشاوي مشكلة"), rowTexts(activity, R.id.mealsRV, R.id.mealName))
        assertEquals(listOf("65 SAR"), rowTexts(activity, R.id.mealsRV, R.id.mealCost))
        waitForImage(rows(activity, R.id.mealsRV)[0].findViewById(R.id.mealImage))

        val enlarged = activity.findViewById<View>(R.id.mealImageViewShowFrame)
        assertEquals(View.GONE, enlarged.visibility)
        // Tapping a meal row shows the enlarged frame and loads the meal image into
        // mealImageViewShow; tapping the frame hides it again.
        rows(activity, R.id.mealsRV)[0].performClick()
        assertEquals(View.VISIBLE, enlarged.visibility)
        waitForImage(activity.findViewById(R.id.mealImageViewShow))
        enlarged.performClick()
        assertEquals(View.GONE, enlarged.visibility)
    }

    @Test
    fun callButtonAsksForPermissionThenCallsTheStoredBranch() {
        val activity = startApp()
        openMeals(activity, 0, 0)
        val call = rows(activity, R.id.mealsRV)[0].findViewById<View>(R.id.callButton)

        // Without CALL_PHONE, the tap starts no call but requests the permission.
        // nextStartedActivity may then be null, hence the ?.
        call.performClick()
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).nextStartedActivity?.action)
        assertArrayEquals(arrayOf(CALL_PHONE), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Once the permission is granted, the tap starts ACTION_CALL with the tel: URI of the
        // phone stored for branch 0.
        shadowOf(activity.application).grantPermissions(CALL_PHONE)
        call.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, intent.action)
        assertEquals("tel:0112345601", intent.dataString)
    }

    @Test
    fun anErrorAnswerKeepsTheShownBranchesAndMeals() {
        val activity = startApp()
        // fragment, the app's top-level property, holds the home screen. run is pointed at a list
        // the API doesn't have, so the answer is an error.
        val home = fragment as branchFragment
        home.run(baseUrlMenu + "no-such-list")
        // The call is finished once OkHttp's dispatcher has no running call left.
        waitFor("the error answer") { home.client.dispatcher().runningCallsCount() == 0 }
        assertEquals(3, rows(activity, R.id.branchRV).size)

        openMeals(activity, 0, 1)
        val meals = fragment as MealFragment
        meals.run(baseUrlMenu + "no-such-list")
        waitFor("the error answer") { meals.client.dispatcher().runningCallsCount() == 0 }
        assertEquals(listOf("مشاوي مشكلة"), rowTexts(activity, R.id.mealsRV, R.id.mealName))
    }

    @Test
    fun leavingMealsOrBranchesBeforeTheirListShowsOpensTheNextScreen() {
        val activity = startApp()
        rows(activity, R.id.branchRV)[0].performClick()
        rows(activity, R.id.sectionRV)[0].performClick()
        // The section tap's transaction is run now, so fragment already names the MealFragment
        // whose client is polled.
        activity.supportFragmentManager.executePendingTransactions()
        leaveOnceAnswered(activity, (fragment as MealFragment).client) { activity.onBackPressed() }
        // Branch 0 has two sections, and their list shows even though the meals answer came in
        // after leaving.
        assertEquals(2, rows(activity, R.id.sectionRV).size)

        activity.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        leaveOnceAnswered(activity, (fragment as branchFragment).client) { activity.showAbout() }
        assertTrue(shown(activity) is AbouFragment)
    }

    /** Leaves the screen after its list request has answered but before the answer is shown. */
    private fun leaveOnceAnswered(activity: NavigationActivity, client: OkHttpClient, leave: () -> Unit) {
        while (client.dispatcher().runningCallsCount() > 0) Thread.sleep(10)
        leave()
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
