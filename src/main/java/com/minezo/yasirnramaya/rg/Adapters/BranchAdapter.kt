/*
 * Feeds a RecyclerView with one row per entry of branchFeed.branches, filling each
 * CustomViewHolderBranch with the branch name and a Glide-loaded image. Tapping a row stores the
 * branch id and phone in cacheObj, then puts a new SectionFragment into screenContianer. The map
 * button hands the branch address and map back to branchFragmentCX.slideUp. Rows bound at a
 * position past any earlier one scale in from their center.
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
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.SectionFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.branchFragment
import com.minezo.yasirnramaya.royalgalaxy.fragment
import com.minezo.yasirnramaya.royalgalaxy.toPx
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.cacheObj

import java.util.Locale

public class BranchAdapter(val context:Context,val branchFragmentCX: branchFragment,val branchFeed: branchFragment.branchFeeds) : RecyclerView.Adapter<CustomViewHolderBranch>() {

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind,
     * and because the value only grows, rows scrolled back into view stay still.
     */
    private var lastPosition = -1
    /**
     * Length of the scale-in animation in milliseconds, converted to Long when it is applied.
     */
    private val FADE_DURATION = 1000

    /**
     * Inflates branch_row without attaching it, because RecyclerView adds the row to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolderBranch {
        return CustomViewHolderBranch(LayoutInflater.from(parent.context)
                .inflate(R.layout.branch_row, parent, false))
    }

    override fun getItemCount(): Int {
        return branchFeed.branches.size
    }

    override fun onBindViewHolder(holder: CustomViewHolderBranch, position: Int) {
        var branch = branchFeed.branches[position]
        holder.branchName.text = branch.name
        // The image path from branch.image is appended to the storage base URL, the result is
        // center-cropped, and the rgblack drawable shows until loading ends.
        Glide.with(context).load("https://app.dining-hall.example/storage/${branch.image}")
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.rgblack))
                .into(holder.branchImage)

        holder.itemView.setOnClickListener {
            // Both values use !!, so a branch with a null id or phone throws NullPointerException
            // on tap. They are written before the swap so later screens can read them;
            // MealsAdapter dials branchPhone.
            cacheObj.branchId = branch.id!!.toInt()
            cacheObj.branchPhone = branch.phone!!.toString()

            // Assigned to the shared fragment variable before replace swaps it into
            // screenContianer. The context must be an AppCompatActivity or the cast throws
            // ClassCastException.
            fragment = SectionFragment()
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.screenContianer, fragment, fragment?.tag)
                    .commit()
        }

        // Mirror the margins for right-to-left layout
        if(Locale.getDefault().language == "ar") {

            // Arabic locale only: the shape image gets margins left 10, top 35, right 60, bottom
            // 35 through toPx. These casts need FrameLayout and LinearLayout parents in
            // branch_row.
            var leftDirectionParams = holder.shapeImageBranch.layoutParams as FrameLayout.LayoutParams
            leftDirectionParams.setMargins(10.toPx(), 35.toPx(), 60.toPx(), 35.toPx())
            holder.shapeImageBranch.layoutParams = leftDirectionParams

            var leftDirectionParams2 = holder.imageCard.layoutParams as LinearLayout.LayoutParams
            leftDirectionParams2.leftMargin = 0
            leftDirectionParams2.rightMargin = 20.toPx()
            holder.imageCard.layoutParams = leftDirectionParams2

            var leftDirectionParams3 = holder.branchName.layoutParams as LinearLayout.LayoutParams
            leftDirectionParams3.rightMargin = 0
            leftDirectionParams3.leftMargin = 15.toPx()
            holder.branchName.layoutParams = leftDirectionParams3

        }

        holder.mapButton.setOnClickListener {

            val address = branch.address
            val map = branch.map

            // Both fields are nullable, so the panel opens only when address and map are both
            // present; otherwise the tap does nothing.
            if(address != null && map != null) {
                branchFragmentCX.slideUp(address, map)
            }
        }


        // Runs last so every bind, fresh or recycled, passes through the animation check.
        setAnimation(holder.itemView, position)

    }

    /**
     * Example: binding positions 0, 1 and 2 animates each and leaves lastPosition at 2. Rebinding
     * 1 on a scroll back fails 1 > 2 and is skipped.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            // Scales X and Y from 0 to 1 about the view's center, since both pivots are 0.5
            // relative to the view itself.
            val anim = ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            )
            anim.duration = FADE_DURATION.toLong()
            viewToAnimate.startAnimation(anim)
            lastPosition = position
        }
    }

}
