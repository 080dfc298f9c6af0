/*
 * Robolectric tests of the activity shell: the toolbar and home at start, drawer items swapping
 * the screen in screenContianer, the language picker, back navigation and layout under an Arabic
 * locale. Each test builds the app with startApp and reads the screen through shown, which first
 * idles the main looper so that pending fragment transactions have run.
 */
package com.minezo.yasirnramaya.royalgalaxy

import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AbouFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.BlogFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.GalleryFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.SectionFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.branchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {
    /**
     * These are the branch names the API gives when lanId is 1, in the same row order as the
     * Arabic ones MenuTest checks.
     */
    private val englishBranches = listOf("Olaya Branch", "Corniche Branch", "Airport Branch")

    /** cacheObj outlives each test's application, so the language choice is undone here. */
    @After
    fun backToArabic() {
        cacheObj.lanId = 0
    }

    @Test
    fun startShowsToolbarAndHome() {
        val activity = startApp()
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).isShown)
        assertFalse(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        assertTrue(shown(activity) is branchFragment)
    }

    @Test
    fun drawerItemsReplaceTheScreenAndCloseTheDrawer() {
        val activity = startApp()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Menu comes last, so the loop also checks that the drawer leads back home after the other
        // screens.
        for ((title, screen) in listOf("Blog" to BlogFragment::class, "Gallery" to GalleryFragment::class,
                "About" to AbouFragment::class, "Menu" to branchFragment::class)) {
            tapDrawerItem(activity, title)
            assertFalse(title, drawer.isDrawerOpen(GravityCompat.START))
            assertTrue(title, screen.isInstance(shown(activity)))
        }
    }

    @Test
    fun choosingEnglishReloadsHomeAndIsKeptAtTheNextStart() {
        val activity = startApp()
        val picker = activity.findViewById<View>(R.id.lanView)
        // The lan button opens the picker over the toolbar and hides toolbar_icon while the picker
        // is open.
        activity.findViewById<View>(R.id.lan).performClick()
        assertEquals(View.VISIBLE, picker.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar_icon).visibility)

        // Choosing English stores lanId 1 and closes the picker. Home reloads its rows, which
        // arrive later, hence waitFor.
        activity.findViewById<View>(R.id.togEn).performClick()
        assertEquals(1, cacheObj.lanId)
        assertEquals(View.GONE, picker.visibility)
        waitFor("the English branches") { rowTexts(activity, R.id.branchRV, R.id.branchName) == englishBranches }

        // A second activity, built while cacheObj still holds lanId 1, shows the English toggle
        // checked and English rows.
        val next = startApp()
        assertTrue(next.findViewById<CompoundButton>(R.id.togEn).isChecked)
        assertEquals(englishBranches, rowTexts(next, R.id.branchRV, R.id.branchName))
    }

    @Test
    fun backFollowsTheScreens() {
        val activity = startApp()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Back while the drawer is open only closes the drawer; home stays shown.
        drawer.openDrawer(GravityCompat.START)
        settle(drawer, open = true)
        activity.onBackPressed()
        settle(drawer, open = false)
        assertTrue(shown(activity) is branchFragment)

        for (title in listOf("Blog", "Gallery", "About")) {
            tapDrawerItem(activity, title)
            // Drawer screens don't stack: back from each of them returns straight to home.
            activity.onBackPressed()
            assertTrue(title, shown(activity) is branchFragment)
        }

        openMeals(activity, 0, 0)
        // From meals, back goes one step to sections and then to home; only back on home finishes
        // the activity.
        activity.onBackPressed()
        assertTrue(shown(activity) is SectionFragment)
        activity.onBackPressed()
        assertTrue(shown(activity) is branchFragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "ar")
    fun arabicLocaleMirrorsRowsAndMovesLanguageButtonLeft() {
        val activity = startApp()
        assertEquals(Gravity.LEFT, (activity.findViewById<View>(R.id.lan).layoutParams as Toolbar.LayoutParams).gravity)
        val shape = rows(activity, R.id.branchRV)[0].findViewById<View>(R.id.shapeImageBranch).layoutParams as FrameLayout.LayoutParams
        // toPx converts the dp values: the branch shape sits 10 dp from the left and 60 dp from
        // the right.
        assertEquals(listOf(10.toPx(), 60.toPx()), listOf(shape.leftMargin, shape.rightMargin))

        openMeals(activity, 0, 0)
        val name = rows(activity, R.id.mealsRV)[0].findViewById<View>(R.id.mealName).layoutParams as LinearLayout.LayoutParams
        // The meal name keeps 15 dp on its left and none on its right.
        assertEquals(listOf(15.toPx(), 0), listOf(name.leftMargin, name.rightMargin))
    }
}
