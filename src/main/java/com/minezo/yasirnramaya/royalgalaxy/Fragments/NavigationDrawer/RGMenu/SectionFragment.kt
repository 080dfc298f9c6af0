/*
 * Lists the menu sections of the branch stored in cacheObj. The URL is built from the language's
 * menu base, the sections path and cacheObj.branchId, so a branch must be chosen before this
 * screen is created. The SectionsAdapter is set once loadFeed's block runs.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minezo.yasirnramaya.rg.Adapters.SectionsAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenu
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenuEn
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import com.minezo.yasirnramaya.royalgalaxy.loadFeed

class SectionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_section, container, false)
        val sectionRV = rootView.findViewById<RecyclerView>(R.id.sectionRV)
        sectionRV.layoutManager = LinearLayoutManager(activity!!.baseContext)

        // lanId 1 selects the English base URL; every other value uses the default one.
        val baseUrl = if (cacheObj.lanId == 1) baseUrlMenuEn else baseUrlMenu
        // Example: with lanId 0 and branchId 2 this asks for baseUrlMenu + "sections?branch_id=2".
        loadFeed(baseUrl + "sections?branch_id=" + cacheObj.branchId, sectionFeed::class.java) {
            sectionRV.adapter = SectionsAdapter(activity!!, it)
        }
        return rootView
    }

    data class sectionFeed (
        val sections : List<Sections>
    )

    /**
     * One section row; every field is nullable, so an entry missing any of them still fits.
     */
    data class Sections (
        val id : Number?,
        val name : String?,
        val image : String?
    )

}
