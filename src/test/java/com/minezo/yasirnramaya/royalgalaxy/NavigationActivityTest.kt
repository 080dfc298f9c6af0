package com.minezo.yasirnramaya.royalgalaxy

import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.branchFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    @Test
    fun startShowsHome() {
        val activity = startApp()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.screenContianer) is branchFragment)
        assertTrue(rowTexts(activity, R.id.branchRV, R.id.branchName).isNotEmpty())
    }
}
