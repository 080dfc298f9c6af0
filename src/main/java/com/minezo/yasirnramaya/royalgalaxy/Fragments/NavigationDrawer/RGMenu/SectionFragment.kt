package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.GsonBuilder
import com.minezo.yasirnramaya.rg.Adapters.SectionsAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenu
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenuEn
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class SectionFragment : Fragment() {

    var client = OkHttpClient()

    @Throws(IOException::class)
    fun run(url: String) {
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val feed = GsonBuilder().create().fromJson(response.body()?.string(), sectionFeed::class.java)
                activity?.runOnUiThread {
                    view!!.findViewById<RecyclerView>(R.id.sectionRV).adapter = SectionsAdapter(activity!!, feed)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_section, container, false)
        rootView.findViewById<RecyclerView>(R.id.sectionRV).layoutManager = LinearLayoutManager(activity!!.baseContext)

        if(cacheObj.lanId == 1){
            run(baseUrlMenuEn+"sections?branch_id="+cacheObj.branchId)
        } else {
            run(baseUrlMenu+"sections?branch_id="+cacheObj.branchId)
        }
        return rootView
    }

    data class sectionFeed (
        val sections : List<Sections>
    )

    data class Sections (
        val id : Number?,
        val name : String?,
        val image : String?
    )

}
