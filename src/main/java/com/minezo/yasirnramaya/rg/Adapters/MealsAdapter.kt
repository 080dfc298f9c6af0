/*
 * Shows one row per entry of mealsFeed.meals with its name, its price and its first image drawn as
 * a circle through Glide. Tapping a row passes the image URL to MealFragmentCX.viewImage. The call
 * button dials cacheObj.branchPhone, which BranchAdapter sets when a branch is chosen, and asks
 * for CALL_PHONE first when that permission is missing. Arabic locale mirrors margins, and rows
 * past the highest position bound so far scale in from their center.
 */
package com.minezo.yasirnramaya.rg.Adapters

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.MealFragment
import com.minezo.yasirnramaya.royalgalaxy.toPx
import com.minezo.yasirnramaya.royalgalaxy.R
import com.minezo.yasirnramaya.royalgalaxy.cacheObj

import java.util.Locale

public class MealsAdapter(val activity: Activity,val cx: Context,val MealFragmentCX: MealFragment,val mealsFeed: MealFragment.mealsFeed) : RecyclerView.Adapter<CustomViewHolderMeals>() {

    /**
     * Highest animated position. Starting at -1 lets row 0 animate, and rows scrolled back into
     * view stay still.
     */
    private var lastPosition = -1
    private val FADE_DURATION = 1000

    /**
     * Inflates meal_row without attaching it; RecyclerView adds it to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolderMeals {
        return CustomViewHolderMeals(LayoutInflater.from(parent.context)
                .inflate(R.layout.meal_row, parent, false))
    }

    override fun getItemCount(): Int {
        return mealsFeed.meals.size
    }

    /**
     * Lint is silenced for starting ACTION_CALL because the CALL_PHONE check happens inline in the
     * click handler.
     */
    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: CustomViewHolderMeals, position: Int) {
        var meal = mealsFeed.meals[position]

        holder.mealName.text = meal.name
        holder.mealCost.text = meal.price
        // First image name, or null when meal.image is null. The same value feeds both the row
        // image and the full-size view.
        val imageName = meal.image?.get(0)

        // Mirror the margins for right-to-left layout
        if(Locale.getDefault().language == "ar") {

            // Arabic locale only: shape image margins become left 10, top 35, right 60, bottom 35
            // via toPx, and the name's margin moves from the right to the left at 15.
            var leftDirectionParams = holder.shapeImageMeal.layoutParams as FrameLayout.LayoutParams
            leftDirectionParams.setMargins(10.toPx(), 35.toPx(), 60.toPx(), 35.toPx())
            holder.shapeImageMeal.layoutParams = leftDirectionParams

            var leftDirectionParams2 = holder.mealName.layoutParams as LinearLayout.LayoutParams
            leftDirectionParams2.rightMargin = 0
            leftDirectionParams2.leftMargin = 15.toPx()
            holder.mealName.layoutParams = leftDirectionParams2

        }

        // Center-crops, then CircleCrop turns the image into a circle; rgblack shows until it
        // loads.
        Glide.with(cx).load("https://app.dining-hall.example/storage/${imageName}")
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.rgblack).transform(CircleCrop()))
                .into(holder.mealImage)

        holder.itemView.setOnClickListener {
            MealFragmentCX.viewImage("https://app.dining-hall.example/storage/${imageName}")
        }

        holder.callButton.setOnClickListener {

            // ACTION_CALL places the call directly rather than opening the dialer, which is why a
            // permission check follows.
            val intent = Intent(Intent.ACTION_CALL)
            intent.setData(Uri.parse("tel:${cacheObj.branchPhone}"))
            // Permission is checked at tap time. If it is absent, CALL_PHONE is requested with
            // request code 1, and no call is made on this tap.
            if(ContextCompat.checkSelfPermission(cx.applicationContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                cx.startActivity(intent)
            } else {
                ActivityCompat.requestPermissions(activity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        1)
            }

        }

        setAnimation(holder.itemView, position)
    }

    /**
     * Example: bind order 0, 1, 2 animates all three and sets lastPosition to 2. A later bind of 1
     * fails 1 > 2 and is skipped.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            // Scales both axes from 0 to 1 about the view's center over FADE_DURATION
            // milliseconds.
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
