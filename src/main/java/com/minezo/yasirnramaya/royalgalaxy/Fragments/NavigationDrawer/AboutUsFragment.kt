/*
 * Shows the fixed About us screen; the layout is inflated with attachToRoot false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minezo.yasirnramaya.royalgalaxy.R

class AboutUsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }

}
