/*
 * Shows a list of branches loaded from a web endpoint and an overlay panel that can display one
 * branch's address and an HTML map. onCreateView inflates the layout, hides the overlay and calls
 * run with a URL chosen by cacheObj.lanId. run fetches the JSON in the background, Gson parses it
 * into branchFeeds, and the result is handed to BranchAdapter on the UI thread. BranchAdapter is
 * also given this fragment itself. slideUp fills and shows the overlay, and slideDown hides it
 * again.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.minezo.yasirnramaya.rg.Adapters.BranchAdapter
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenu
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenuEn
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

public class branchFragment : Fragment() {

    /**
     * One client per fragment instance, shared by every run call this fragment makes.
     */
    var client = OkHttpClient()

    /**
     * Matches a JSON object whose top-level "branches" key holds an array; Gson maps the keys to
     * properties by name.
     */
    public data class branchFeeds(
        val branches: List<Branches>
    )

    /**
     * Every property is nullable because Gson leaves a property null when its key is missing from
     * the JSON.
     */
    public data class Branches(
        val id: Number?,
        val name: String?,
        val address: String?,
        val phone: String?,
        val description: String?,
        val map: String?,
        val image: String?,
        val en: Number?,
        val created_at: String?,
        val updated_at: String?
    )

    /**
     * Returns as soon as the GET request is queued; the outcome only arrives later through the
     * callback.
     */
    @Throws(IOException::class)
    fun run(url: String) {

        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).enqueue(object : Callback {
            // Failed requests and error answers are ignored
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // Closing releases the connection, since the body is never read on this path.
                    response.close()
                    return
                }
                // string() reads the whole body into memory and consumes it, so it can be read
                // only once.
                val json_string = response.body()?.string()
                val gson = GsonBuilder().create()
                val feed = gson.fromJson(json_string, branchFeeds::class.java)
                // onResponse runs on an OkHttp background thread, so the adapter is set on the UI
                // thread; if the fragment has no activity or view by then, the result is dropped.
                activity?.runOnUiThread {
                    view?.findViewById<RecyclerView>(R.id.branchRV)?.adapter =
                        BranchAdapter(activity!!, this@branchFragment, feed)
                }

            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_branch, container, false)


        //initization recyclerview branchRV
        val branchRV = view.findViewById<RecyclerView>(R.id.branchRV)
        // activity!! relies on the fragment being attached, which holds while onCreateView runs.
        branchRV.layoutManager = LinearLayoutManager(activity!!.baseContext)
        branchRV.setHasFixedSize(true)
        branchRV.setItemViewCacheSize(20)
        branchRV.setDrawingCacheEnabled(true)

        val closeMapViewBTN = view.findViewById<ImageButton>(R.id.closeMapView)
        closeMapViewBTN.setOnClickListener { slideDown() }
        val mapViewerBG = view.findViewById<FrameLayout>(R.id.mapViewBG)
        mapViewerBG.setVisibility(View.GONE)
        val mapViewer = view.findViewById<LinearLayout>(R.id.mapView)
        mapViewer.setVisibility(View.GONE)

        // Only lanId 1 selects the English base; any other value uses baseUrlMenu, so lanId 1
        // requests baseUrlMenuEn + "branches".
        if(cacheObj.lanId == 1){
            run(baseUrlMenuEn+"branches")
        }else{
            run(baseUrlMenu+"branches")
        }

        return view
    }

    /**
     * Needs the fragment's view to exist, between onCreateView and the view's destruction, because
     * of the view!! lookups.
     */
    fun slideUp(branchAddressText: String, branchMapContent: String) {
        val branchAddress = view!!.findViewById<TextView>(R.id.branchAddress)
        branchAddress.setText(branchAddressText)
        if( view!!.findViewById<WebView>(R.id.mapViewer)!= null) {
            val webSettings = view!!.findViewById<WebView>(R.id.mapViewer).settings
            webSettings.javaScriptEnabled = true

            webSettings.builtInZoomControls = true
            view!!.findViewById<WebView>(R.id.mapViewer).webViewClient = WebViewClient()
            view!!.findViewById<WebView>(R.id.mapViewer).webChromeClient = WebChromeClient()
            // branchMapContent is rendered as raw HTML with JavaScript enabled; with a null base
            // URL, relative links in it have no page to resolve against.
            view!!.findViewById<WebView>(R.id.mapViewer).loadDataWithBaseURL(
                null,
                branchMapContent,
                "text/html",
                "UTF-8",
                null
            )

        }
        // The background and panel become visible before the animation starts, so the scale
        // animation is applied to views that are already showing.
        val mapViewerBG = view!!.findViewById<FrameLayout>(R.id.mapViewBG)
        mapViewerBG.setVisibility(View.VISIBLE)
        val mapViewer = view!!.findViewById<LinearLayout>(R.id.mapView)
        mapViewer.setVisibility(View.VISIBLE)

        // Grow the map panel from its centre
        val animation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = FADE_DURATION
        view!!.findViewById<LinearLayout>(R.id.mapView).startAnimation(animation)

    }

    /**
     * Reverses the visibility set by slideUp at once, with no animation.
     */
    fun slideDown() {
        val mapViewer = view!!.findViewById<LinearLayout>(R.id.mapView)
        mapViewer.setVisibility(View.GONE)
        val mapViewerBG = view!!.findViewById<FrameLayout>(R.id.mapViewBG)
        mapViewerBG.setVisibility(View.GONE)

    }

    /**
     * Initialised when the fragment is constructed, so the value is ready before slideUp can read
     * it.
     */
    private val FADE_DURATION = 500L

}
