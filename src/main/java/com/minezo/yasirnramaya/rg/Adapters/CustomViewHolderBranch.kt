/*
 * Holds the views of one branch_row, looked up by id once when the holder is created, so
 * BranchAdapter.onBindViewHolder can fill and restyle them on each bind without searching again.
 */
package com.minezo.yasirnramaya.rg.Adapters

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.minezo.yasirnramaya.royalgalaxy.R

public class CustomViewHolderBranch(view: View) : RecyclerView.ViewHolder(view) {

    val branchName = view.findViewById<TextView>(R.id.branchName)
    val mapButton = view.findViewById<ImageButton>(R.id.mapButton)
    val branchImage = view.findViewById<ImageView>(R.id.branchImage)
    val shapeImageBranch = view.findViewById<ImageView>(R.id.shapeImageBranch)
    val imageCard = view.findViewById<CardView>(R.id.imageCard)

}
