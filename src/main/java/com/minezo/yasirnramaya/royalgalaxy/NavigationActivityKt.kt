@file:JvmName("NavigationActivityKt")

package com.minezo.yasirnramaya.royalgalaxy

import android.content.res.Resources
import android.support.v4.app.Fragment
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

var currentBranchId: String = ""
var currentBarnchPhone: String = ""
var currentSectionId: String = ""
/**
 * Shared by the activity and the adapters. It holds the fragment last placed in screenContianer,
 * which back handling and refreshFragments depend on.
 */
var fragment: Fragment? = null

//Base URL For Menu
val baseUrlMenu = "https://app.diner.example/api/"
val baseUrlMenuEn = "https://app.diner.example/api/en/"
val baseUrlMenuImages = "https://app.diner.example/storage/"

//Blog Base URL
val baseUrlBlog = "https://diner.example/api/blog/"
val baseUrlBlogEn = "https://diner.example/api/blog/en/"

//Gallery Base URL
val baseUrlGallery = "https://diner.example/api/gallery/"

/**
 * Converts dp to pixels using the system density, truncating the result. For example, 10 at
 * density 1.5 gives 15.
 */
inline fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Loads the JSON feed at url and hands it, parsed, to show on the UI thread. As in the fragments'
 * own run(), failed requests and error answers are ignored, and the result is dropped once the
 * fragment has no activity or view.
 */
fun <T> Fragment.loadFeed(url: String, feedClass: Class<T>, show: (T) -> Unit) {
    OkHttpClient().newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val feed = GsonBuilder().create().fromJson(response.body()?.string(), feedClass)
            activity?.runOnUiThread { if (view != null) show(feed) }
        }
    })
}
