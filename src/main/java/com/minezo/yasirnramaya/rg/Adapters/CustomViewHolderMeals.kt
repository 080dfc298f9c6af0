/*
 * Caches the name, circular image, cost, shape image and call button views of one meal_row, looked
 * up once per holder, so MealsAdapter can rebind them for each meal without repeated searches.
 */
package com.minezo.yasirnramaya.rg.Adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.minezo.yasirnramaya.royalgalaxy.R

import de.hdodenhof.circleimageview.CircleImageView

public class CustomViewHolderMeals(view: View) : RecyclerView.ViewHolder(view) {

    val mealName = view.findViewById<TextView>(R.id.mealName)
    val mealImage = view.findViewById<CircleImageView>(R.id.mealImage)
    val mealCost = view.findViewById<TextView>(R.id.mealCost)
    val shapeImageMeal = view.findViewById<ImageView>(R.id.shapeImageMeal)
    val callButton = view.findViewById<ImageButton>(R.id.callButton)

}
