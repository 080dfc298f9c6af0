/*
 * Shows the About screen, whose aboutUsButton replaces the content of screenContianer with a new
 * AboutUsFragment.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.fragment

class AbouFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Sets the shared fragment, as the adapters do, so that back from About us returns here.
        view.findViewById<View>(R.id.aboutUsButton).setOnClickListener {
            // The replace passes the new fragment's tag, which is still null because that fragment
            // has not been added yet; the shared property is set first so that it names the screen
            // about to show.
            fragment = AboutUsFragment()
            activity!!.supportFragmentManager.beginTransaction()
                .replace(R.id.screenContianer, fragment, fragment?.tag)
                .commit()
        }
        return view
    }

}
