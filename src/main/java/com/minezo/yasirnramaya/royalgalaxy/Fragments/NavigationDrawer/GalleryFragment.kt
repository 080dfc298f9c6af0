package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.GsonBuilder
import com.minezo.yasirnramaya.royalgalaxy.Adapters.GalleryAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlGallery
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class GalleryFragment : Fragment() {

    var client = OkHttpClient()

    data class galleryFeeds(
        val images: List<String>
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
                val _galleryFeeds = GsonBuilder().create().fromJson(response.body()?.string(), galleryFeeds::class.java)
                activity?.runOnUiThread {
                    view!!.findViewById<RecyclerView>(R.id.galleryRV).adapter = GalleryAdapter(activity!!, _galleryFeeds)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        view.findViewById<RecyclerView>(R.id.galleryRV).layoutManager = LinearLayoutManager(activity!!.baseContext)
        run(baseUrlGallery)
        return view
    }

}
