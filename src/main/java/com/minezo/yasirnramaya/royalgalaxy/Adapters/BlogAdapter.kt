/*
 * Feeds the posts of a BlogFragment.blogFeeds into a RecyclerView, one blog_row per post.
 * onCreateViewHolder inflates a row and wraps it in CustomViewHolderBlog. onBindViewHolder fills
 * the title and trimmed body, has Glide load the post image into the row, then passes the row view
 * to setAnimation. lastPosition is kept across binds, so a row scales in only the first time it
 * appears while scrolling forward.
 */
package com.minezo.yasirnramaya.royalgalaxy.Adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.BlogFragment
import com.minezo.yasirnramaya.royalgalaxy.R

class BlogAdapter(val context: Context, val blogFeed: BlogFragment.blogFeeds): RecyclerView.Adapter<CustomViewHolderBlog> (){

    private var lastPosition = -1
    private val FADE_DURATION = 1000.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolderBlog {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blog_row, parent, false)
        return CustomViewHolderBlog(view)
    }

    override fun getItemCount(): Int {
        return blogFeed.posts.size
    }

    override fun onBindViewHolder(holder: CustomViewHolderBlog, position: Int) {

        val post = blogFeed.posts.get(position)
        holder.blogTitle.text = post.title
        // The !! throws if a post has a null body; trim drops leading and trailing whitespace.
        holder.blogBody.text = post.body!!.trim()
        Glide.with(context)
                .load("https://media-host.example/api/blog/" + post.image)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.rgblack))
                .into(holder.blogImage)

        setAnimation(holder.itemView, position)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // With lastPosition at -1, the first bind of position 0 animates; after reaching 3,
        // rebinding positions 0 to 3 does not animate.
        if (position > lastPosition) {
            // Scales from zero to full size, pivoting on the view's centre.
            val animation = ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = FADE_DURATION
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }


}
