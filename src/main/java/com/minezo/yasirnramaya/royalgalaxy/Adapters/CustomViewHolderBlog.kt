/*
 * Holds the title, body and image views of one blog_row, looked up once at construction so that
 * BlogAdapter can fill them on every bind.
 */
package com.minezo.yasirnramaya.royalgalaxy.Adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.minezo.yasirnramaya.royalgalaxy.R

class CustomViewHolderBlog(view: View) : RecyclerView.ViewHolder(view){

    val blogTitle = view.findViewById<TextView>(R.id.blogTitle)
    val blogBody = view.findViewById<TextView>(R.id.blogBody)
    val blogImage = view.findViewById<ImageView>(R.id.blogImage)
}
