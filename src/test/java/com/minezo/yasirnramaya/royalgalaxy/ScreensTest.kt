/*
 * Robolectric tests of the screens reached from the drawer: blog posts, gallery rows, and the step
 * from About to About us. Each test starts the app, taps a drawer item by its title, and checks
 * the list rows or the fragment shown.
 */
package com.minezo.yasirnramaya.royalgalaxy

import android.support.v7.widget.RecyclerView
import android.view.View
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AbouFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AboutUsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun blogListsThePostsWithTrimmedBodies() {
        val activity = startApp()
        tapDrawerItem(activity, "Blog")
        assertEquals(listOf("افتتاح فرع الكورنيش", "قائمة رمضان"), rowTexts(activity, R.id.blogRV, R.id.blogTitle))
        // Bodies are compared as exact strings, so any leading or trailing space or line break
        // would fail the test.
        assertEquals(listOf("نرحب بكم في فرعنا الجديد على الكورنيش.", "أطباق جديدة طوال الشهر الكريم."),
            rowTexts(activity, R.id.blogRV, R.id.blogBody))
        waitForImage(rows(activity, R.id.blogRV)[0].findViewById(R.id.blogImage))
    }

    @Test
    fun galleryShowsOneRowPerImage() {
        val activity = startApp()
        tapDrawerItem(activity, "Gallery")
        val first = rows(activity, R.id.galleryRV)[0]
        // itemCount counts every image in the feed, three here, while the rows helper only gives
        // the rows that are laid out.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.galleryRV).adapter!!.itemCount)
        waitForImage(first.findViewById(R.id.galleryImages))
    }

    @Test
    fun aboutLeadsToAboutUsAndBackReturnsToAbout() {
        val activity = startApp()
        tapDrawerItem(activity, "About")
        assertTrue(shown(activity) is AbouFragment)
        activity.findViewById<View>(R.id.aboutUsButton).performClick()
        assertTrue(shown(activity) is AboutUsFragment)
        // Back from About us goes one level up, to About, rather than to home.
        activity.onBackPressed()
        assertTrue(shown(activity) is AbouFragment)
    }
}
