/*
 * Shows the blog posts in a vertical list. onCreateView returns the still empty list at once.
 * loadFeed is handed the language's blog URL and the blogFeeds class, and its block builds a
 * BlogAdapter from the value it receives, so rows appear only once that block has run.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minezo.yasirnramaya.royalgalaxy.Adapters.BlogAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlBlog
import com.minezo.yasirnramaya.royalgalaxy.baseUrlBlogEn
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import com.minezo.yasirnramaya.royalgalaxy.loadFeed

class BlogFragment : Fragment() {

    data class blogFeeds(
        val posts: List<Posts>
    )

    /**
     * One post; any of title, body or image may be absent from the answer, so each field is
     * nullable.
     */
    data class Posts(
        val title: String?,
        val body: String?,
        val image: String?
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_blog, container, false)
        val blogRV = view.findViewById<RecyclerView>(R.id.blogRV)
        blogRV.layoutManager = LinearLayoutManager(activity!!.baseContext)

        // Language id 1 selects the English endpoint; every other value uses the default one.
        loadFeed(if (cacheObj.lanId == 1) baseUrlBlogEn else baseUrlBlog, blogFeeds::class.java) {
            blogRV.adapter = BlogAdapter(activity!!, it)
        }
        return view
    }

}
