/*
 * Shows the sections of a SectionFragment feed as RecyclerView rows, each with the section name
 * and its image loaded by Glide from the menu image base URL, with a black placeholder while it
 * loads. Tapping a row stores the section id in cacheObj, sets the shared fragment to a new
 * MealFragment and puts it in the activity's screen container, so cx must be an AppCompatActivity.
 * Each row scales in from its centre the first time a position higher than any earlier one is
 * bound.
 */
package com.minezo.yasirnramaya.rg.Adapters

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.MealFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.SectionFragment
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.baseUrlMenuImages
import com.minezo.yasirnramaya.royalgalaxy.cacheObj
import com.minezo.yasirnramaya.royalgalaxy.fragment

class SectionsAdapter(val cx: Context, val sectionFeed: SectionFragment.sectionFeed): RecyclerView.Adapter<CustomViewHolderSections>() {


    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): CustomViewHolderSections {

        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.section_row,parent,false)
        return CustomViewHolderSections(inflatedView)


    }

    override fun getItemCount(): Int {
        return sectionFeed.sections.size
    }

    override fun onBindViewHolder(holder: CustomViewHolderSections, position: Int) {

        val section = sectionFeed.sections[position]

        holder.sectionName.text = section.name
        // The image URL is baseUrlMenuImages followed directly by section.image, and the picture
        // is centre-cropped to fill the row's image view.
        Glide.with(cx).load(baseUrlMenuImages+section.image).apply(RequestOptions.centerCropTransform().placeholder(R.drawable.rgblack)).into(holder.sectionImage)

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                fragment = MealFragment()
                // The !! throws if the section has no id; the id is stored before the transaction
                // is committed.
                cacheObj.sectionId = section.id!!.toInt()
                val fm = (cx as AppCompatActivity).supportFragmentManager
                val ft = fm.beginTransaction()
                ft.replace(R.id.screenContianer,fragment,fragment?.tag).commit()
            }

        })
        setAnimation(holder.itemView,position)

    }
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate, and rows bound
     * again at or below this position, as when scrolling back up, appear without animation.
     */
    private var lastPosition = -1
    private val FADE_DURATION: Long = 1000
    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition)
        {
            // Scales both axes from 0 to 1 around the view's own centre (pivot at 0.5 of its width
            // and height), over FADE_DURATION, which is 1000 ms.
            val anim = ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            )
            anim.duration = FADE_DURATION
            viewToAnimate.startAnimation(anim)
            lastPosition = position
        }
    }




}
