/*
 * Shows the gallery as a vertical list: loadFeed is given baseUrlGallery and the galleryFeeds
 * class, and its block sets a GalleryAdapter on galleryRV, so rows appear only after that block
 * runs.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minezo.yasirnramaya.royalgalaxy.Adapters.GalleryAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlGallery
import com.minezo.yasirnramaya.royalgalaxy.loadFeed

class GalleryFragment : Fragment() {

    /**
     * Answer shape: just a list of image strings. Unlike the blog and the menu, the gallery uses
     * one URL for every language.
     */
    data class galleryFeeds(
        val images: List<String>
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        val galleryRV = view.findViewById<RecyclerView>(R.id.galleryRV)
        galleryRV.layoutManager = LinearLayoutManager(activity!!.baseContext)
        loadFeed(baseUrlGallery, galleryFeeds::class.java) {
            galleryRV.adapter = GalleryAdapter(activity!!, it)
        }
        return view
    }

}
