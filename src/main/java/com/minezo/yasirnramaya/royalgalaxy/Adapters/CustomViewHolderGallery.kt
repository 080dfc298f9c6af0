/*
 * Keeps the single ImageView of a gallery_row that GalleryAdapter loads each image into.
 */
package com.minezo.yasirnramaya.royalgalaxy.Adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.minezo.yasirnramaya.royalgalaxy.R

class CustomViewHolderGallery(view : View) : RecyclerView.ViewHolder(view){

    val galleryImages = view.findViewById<ImageView>(R.id.galleryImages)
}
