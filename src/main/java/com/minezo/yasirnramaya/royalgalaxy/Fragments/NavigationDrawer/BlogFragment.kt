package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.GsonBuilder
import com.minezo.yasirnramaya.royalgalaxy.Adapters.BlogAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlBlog
import com.minezo.yasirnramaya.royalgalaxy.baseUrlBlogEn
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class BlogFragment : Fragment() {

    var client = OkHttpClient()

    data class blogFeeds(
        val posts: List<Posts>
    )

    data class Posts(
        val title: String?,
        val body: String?,
        val image: String?
    )

    @Throws(IOException::class)
    fun run(url: String) {
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val _blogFeeds = GsonBuilder().create().fromJson(response.body()?.string(), blogFeeds::class.java)
                activity?.runOnUiThread {
                    view!!.findViewById<RecyclerView>(R.id.blogRV).adapter = BlogAdapter(activity!!, _blogFeeds)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_blog, container, false)
        view.findViewById<RecyclerView>(R.id.blogRV).layoutManager = LinearLayoutManager(activity!!.baseContext)

        if(cacheObj.lanId == 1){
            run(baseUrlBlogEn)
        }else{
            run(baseUrlBlog)
        }
        return view
    }

}
