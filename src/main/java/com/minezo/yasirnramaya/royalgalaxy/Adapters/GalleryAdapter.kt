/*
 * Shows the image names of a GalleryFragment.galleryFeeds in a RecyclerView of gallery_row views.
 * Each bind appends a name to the gallery images path and logs the full address. It then has Glide
 * center-crop the image into CustomViewHolderGallery's ImageView, showing rgblack until the image
 * loads. setAnimation scales a row up from zero on its first forward appearance, tracked through
 * lastPosition.
 */
package com.minezo.yasirnramaya.royalgalaxy.Adapters

import android.content.ContentValues
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.GalleryFragment
import com.minezo.yasirnramaya.royalgalaxy.R

class GalleryAdapter(val context : Context, val galleryFeed : GalleryFragment.galleryFeeds) : RecyclerView.Adapter<CustomViewHolderGallery> (){

    /**
     * The highest position animated so far; starting at -1 lets position 0 animate on its first
     * bind.
     */
    private var lastPosition = -1
    private val FADE_DURATION = 1000.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolderGallery {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_row, parent, false)
        return CustomViewHolderGallery(view)
    }

    override fun getItemCount(): Int {
        return galleryFeed.images.size
    }

    override fun onBindViewHolder(holder: CustomViewHolderGallery, position: Int) {

        // The position indexes images directly, so it must stay below the images.size that
        // getItemCount reports.
        val imageName = galleryFeed.images.get(position)
        Log.d(ContentValues.TAG, " AAAAAAAAAAAAAAA:aa " +"https://media-host.example/api/gallery/images/"+ imageName )
        Glide.with(context)
                .load("https://media-host.example/api/gallery/images/"+ imageName )
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.rgblack))
                .into(holder.galleryImages)

        setAnimation(holder.itemView, position)

    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation = ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = FADE_DURATION
            viewToAnimate.startAnimation(animation)
            // Recording the position means that scrolling back up, say from 8 to 5, shows those
            // rows without the scale-in.
            lastPosition = position
        }
    }

}
