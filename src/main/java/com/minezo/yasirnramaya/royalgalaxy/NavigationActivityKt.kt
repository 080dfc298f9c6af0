@file:JvmName("NavigationActivityKt")

package com.minezo.yasirnramaya.royalgalaxy

import android.content.res.Resources
import android.support.v4.app.Fragment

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
