package com.minezo.yasirnramaya.royalgalaxy

import android.app.Activity
import android.os.Looper
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, and the clock with it, until the condition holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

fun startApp(): NavigationActivity {
    // Glide outlives each test; a load still running at a test's end never completes, and would
    // hold back the same image in the next test.
    Glide.tearDown()
    val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    rows(activity, R.id.branchRV)
    return activity
}

/** The shown rows of the list listId, once it has some. */
fun rows(activity: Activity, listId: Int): List<View> {
    waitFor("the rows of ${activity.resources.getResourceEntryName(listId)}") {
        (activity.findViewById<RecyclerView>(listId)?.childCount ?: 0) > 0
    }
    val list = activity.findViewById<RecyclerView>(listId)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts of the views with textId in the shown rows of the list listId. */
fun rowTexts(activity: Activity, listId: Int, textId: Int) =
    rows(activity, listId).map { it.findViewById<TextView>(textId).text.toString() }

/** Taps branch row [branch] on home, then section row [section] of its sections: the meals show. */
fun openMeals(activity: Activity, branch: Int, section: Int) {
    rows(activity, R.id.branchRV)[branch].performClick()
    rows(activity, R.id.sectionRV)[section].performClick()
    rows(activity, R.id.mealsRV)
}

/** The fragment that screenContianer shows once pending work has run. */
fun shown(activity: AppCompatActivity) =
    activity.supportFragmentManager.also { shadowOf(Looper.getMainLooper()).idle() }.findFragmentById(R.id.screenContianer)

/** Waits until an image from the API replaced the placeholder in view. */
fun waitForImage(view: ImageView) {
    val placeholder = view.resources.getDrawable(R.drawable.rgblack, null).intrinsicWidth
    waitFor("an image from the API") { (view.drawable?.intrinsicWidth ?: placeholder) != placeholder }
}

/** Opens the drawer, taps its item with that title and waits for the drawer to close. */
fun tapDrawerItem(activity: Activity, title: String) {
    val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
    drawer.openDrawer(GravityCompat.START)
    settle(drawer, open = true)
    val text = viewWithText(activity.findViewById(R.id.nav_view), title)!!
    generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    settle(drawer, open = false)
}

/** Lets the drawer slide until it is open or closed; no frames are drawn here, so this scrolls it. */
fun settle(drawer: DrawerLayout, open: Boolean) =
    waitFor("the drawer to settle") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) == open }

private fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { viewWithText(view.getChildAt(it), text) }.firstOrNull()
    else -> null
}
