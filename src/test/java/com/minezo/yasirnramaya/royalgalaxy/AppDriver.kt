package com.minezo.yasirnramaya.royalgalaxy

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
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
    val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
    waitFor("home's rows") { (activity.findViewById<RecyclerView>(R.id.branchRV)?.childCount ?: 0) > 0 }
    return activity
}

/** The texts of the views with textId in the shown rows of the list listId. */
fun rowTexts(activity: NavigationActivity, listId: Int, textId: Int): List<String> {
    val list = activity.findViewById<RecyclerView>(listId)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
}
