/*
 * Shows the meals of the current section as a list, with a full-size image overlay. onCreateView
 * sets up the RecyclerView and starts an asynchronous OkHttp fetch. The URL depends on
 * cacheObj.lanId and cacheObj.sectionId. The JSON reply is parsed with Gson into mealsFeed and
 * handed to MealsAdapter on the UI thread. viewImage fills the overlay frame and animates it in,
 * and a tap on the frame hides it. The overlay fields are lateinit and assigned in onCreateView,
 * so viewImage must only run after that.
 */
package com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.minezo.yasirnramaya.rg.Adapters.MealsAdapter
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

class MealFragment : Fragment() {

    /**
     * Each fragment instance creates and keeps its own client.
     */
    var client = OkHttpClient()
    lateinit var mealImageViewShow : ImageView
    lateinit var mealImageViewShowFrame : FrameLayout
    /**
     * Length of the scale animation in viewImage, in milliseconds.
     */
    private val FADE_DURATION = 500L

    @Throws(IOException::class)
    fun run(url: String) {
        val request = Request.Builder()
            .url(url)
            .build()
        // enqueue runs the call on OkHttp's background threads, so both callbacks run off the main
        // thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // An error answer is ignored, as a failed request is.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }

                val body = response.body()?.string()
                System.out.print("responsssMeal" + body)

                val gson = GsonBuilder().create()
                // Gson matches JSON keys to the property names of mealsFeed and Meals, so renaming
                // a property breaks the mapping for that key.
                val feed = gson.fromJson(body, mealsFeed::class.java)
                // Posting is skipped when the fragment is no longer attached, because activity is
                // then null, and the list is not set once the fragment's view is gone.
                activity?.runOnUiThread {
                    // The fragment is passed so the adapter can reach this fragment, for example
                    // its viewImage.
                    view?.findViewById<RecyclerView>(R.id.mealsRV)?.adapter =
                        MealsAdapter(
                            activity!!,
                            activity!!,
                            this@MealFragment,
                            feed
                        )
                }

            }

            // A network failure is ignored, and the list stays empty.
            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_meal, container, false)


        rootView.findViewById<RecyclerView>(R.id.mealsRV).apply {
            setHasFixedSize(true)
            // Keeps up to 20 off-screen item views cached before they are recycled.
            setItemViewCacheSize(20)
            isDrawingCacheEnabled = true
            layoutManager = LinearLayoutManager(activity!!.baseContext)
        }

        // A lanId of 1 picks the English base URL, and any other value uses baseUrlMenu. For
        // example, a sectionId of 3 requests base + "meals?section_id=3".
        if(cacheObj.lanId == 1){
            run(baseUrlMenuEn+"meals?section_id="+cacheObj.sectionId)
        } else {
            run(baseUrlMenu+"meals?section_id="+cacheObj.sectionId)
        }
        mealImageViewShowFrame = rootView.findViewById(R.id.mealImageViewShowFrame)

        mealImageViewShow = rootView.findViewById(R.id.mealImageViewShow)
        // The overlay starts hidden and is shown only by viewImage.
        mealImageViewShowFrame.visibility = View.GONE

        mealImageViewShowFrame.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mealImageViewShowFrame.visibility = View.GONE
            }
        })

        return rootView
    }

    fun viewImage(url : String) {
        // Glide ties the load to this fragment's lifecycle. It shows rgblack until the image
        // arrives, then center-crops it and cuts it to a circle.
        Glide.with(this).load(url).apply(
            RequestOptions.centerCropTransform().placeholder(
                R.drawable.rgblack
            ).transform(CircleCrop())
        ).into(mealImageViewShow)
        mealImageViewShowFrame.visibility = View.VISIBLE
        // Grows the image from zero to full size, with the pivot at its own center (0.5, 0.5).
        val fadeIn = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        fadeIn.duration = FADE_DURATION
        mealImageViewShow.startAnimation(fadeIn)
    }

    data class mealsFeed (
        val meals : List<Meals>
    )

    /**
     * Every property is nullable, so a missing or null key yields null instead of failing the
     * parse.
     */
    data class Meals (
        val id : Number?,
        val name : String?,
        val price : String?,
        val summary : String?,
        val description : String?,
        val image : List<String>?,
        val section_id : Number?,
        val en : Number?,
        val created_at : String?,
        val updated_at : String?
    )

}
