/*
 * Caches the section name, map button and image views of an inflated row, so binding can reuse
 * them without repeated findViewById lookups.
 */
package com.minezo.yasirnramaya.rg.Adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.minezo.yasirnramaya.royalgalaxy.R

public class CustomViewHolderSections(view: View) : RecyclerView.ViewHolder(view) {

    val sectionName = view.findViewById<TextView>(R.id.sectionName)
    val mapButton = view.findViewById<ImageButton>(R.id.mapButton)
    val sectionImage = view.findViewById<ImageView>(R.id.sectionImage)

}
