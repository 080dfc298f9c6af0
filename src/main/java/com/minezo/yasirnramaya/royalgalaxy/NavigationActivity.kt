/*
 * Hosts a single content container behind a navigation drawer, with a toolbar switch between
 * Arabic and English. onCreate wires the toolbar and drawer toggle, then calls setUpToolBar and
 * showHome, which shows a branchFragment. Drawer selections, the show methods and onBackPressed
 * all assign the shared top-level fragment and then replace screenContianer with it, so
 * onBackPressed can read fragment to pick the parent screen. The language toggles keep
 * cacheObj.lanId at 0 for Arabic or 1 for English, and refreshFragments rebuilds the current
 * fragment after a change.
 */
package com.minezo.yasirnramaya.royalgalaxy

import android.os.Build
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import com.chibatching.kotpref.Kotpref
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AbouFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.AboutUsFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.BlogFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.GalleryFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.MealFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.RGMenu.SectionFragment
import com.minezo.yasirnramaya.royalgalaxy.Fragments.NavigationDrawer.branchFragment

import kotlinx.android.synthetic.main.activity_navigation.*

import java.util.Locale

class NavigationActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        setSupportActionBar(toolbar)
        Kotpref.init(this)
        // With an Arabic device locale the language button moves to the toolbar's left edge; the
        // cast means lan must be a direct child of the toolbar.
        if (Locale.getDefault().language == "ar") {
            val params =
                lan.layoutParams as Toolbar.LayoutParams
            params.gravity = Gravity.LEFT
            lan.layoutParams = params
        }
        // Registering the toggle as a drawer listener makes the toolbar icon follow the drawer as
        // it opens and closes; syncState sets the icon for the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )

        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)
        setUpToolBar()
        showHome()
    }

    fun setUpToolBar(){
        // The !! relies on setSupportActionBar having run in onCreate first.
        val ab = supportActionBar!!
        ab.setDisplayShowTitleEnabled(false)
        toolbar.title = ""
        toolbar.subtitle = ""
        // The checked states are set before the listeners below are attached, so restoring the
        // saved language does not run refreshFragments; a lanId other than 0 or 1 leaves both
        // toggles unchecked.
        if (cacheObj.lanId == 0){
            togEn.isChecked = false
            togAr.isChecked = true
        }else if(cacheObj.lanId == 1){
            togEn.isChecked = true
            togAr.isChecked = false
        }else{
            togAr.isChecked = false
            togEn.isChecked = false
        }

        // Each tap swaps which of toolbar_icon and lanView is visible, so only one of them shows
        // at a time.
        lan.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (toolbar_icon.visibility == View.VISIBLE){
                    toolbar_icon.visibility = View.GONE
                    lanView.visibility = View.VISIBLE
                }else{
                    toolbar_icon.visibility = View.VISIBLE
                    lanView.visibility = View.GONE
                }
            }

        })

        // The two listeners keep exactly one toggle checked. Turning togAr on sets togEn off,
        // which runs togEn's listener; that listener sets togAr on again, which raises no new
        // callback because togAr is already on. Control then returns here and lanId ends at 0.
        togAr.setOnCheckedChangeListener( object : CompoundButton.OnCheckedChangeListener
        {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {

                //true means checked i.e arabic
                if(p1){
                    togEn.isChecked = false
                    cacheObj.lanId = 0
                    toolbar_icon.visibility = View.VISIBLE
                    lanView.visibility = View.GONE
                }else{
                    togEn.isChecked = true
                    cacheObj.lanId = 1
                    toolbar_icon.visibility = View.VISIBLE
                    lanView.visibility = View.GONE
                }
                // Switching through togEn also reaches this refresh: togEn's listener turns togAr
                // off, which runs this listener with p1 false, so lanId becomes 1 and the fragment
                // is rebuilt.
                refreshFragments()
            }

        })
        togEn.setOnCheckedChangeListener( object : CompoundButton.OnCheckedChangeListener
        {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {

                //true means checked i.e english
                if(p1){
                    togAr.isChecked = false
                    cacheObj.lanId = 1
                    toolbar_icon.visibility = View.VISIBLE
                    lanView.visibility = View.GONE

                }else{
                    togAr.isChecked = true
                    cacheObj.lanId = 0
                    toolbar_icon.visibility = View.VISIBLE
                    lanView.visibility = View.GONE
                }
            }

        })
    }
    /**
     * Detaching and reattaching the same fragment tears down its view and creates it again, so it
     * redraws for the new lanId. On API 24 and later each step is committed at once and in order;
     * older versions do both in one asynchronous commit.
     */
    fun refreshFragments(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        }else{
            supportFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit()
        }
    }
    /**
     * An open drawer takes the back press first. On the home branchFragment, back falls through to
     * the default behaviour. Meals go back to sections, AboutUsFragment goes back to AbouFragment,
     * and other listed screens go home; any other fragment, or null, makes back do nothing.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else if (fragment is branchFragment) {
            super.onBackPressed()
        }else if (fragment is SectionFragment){
            showHome()
        }else if(fragment is MealFragment){
            showSection()
        }else if(fragment is BlogFragment){
            showHome()
        }else if(fragment is GalleryFragment){
            showHome()
        }else if(fragment is AbouFragment){
            showHome()
        } else if(fragment is AboutUsFragment){
            showAbout()
        }


    }
    fun showHome(){
        fragment = branchFragment()
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.screenContianer, fragment, fragment?.tag).commit()
        }

    }
    fun showSection() {
        fragment = SectionFragment()
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.screenContianer, fragment, fragment?.tag).commit()
        }

    }
    fun showAbout() {
        fragment = AbouFragment()
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.screenContianer, fragment, fragment?.tag).commit()
        }

    }

    /**
     * Each handled item creates a new fragment instance and replaces the container with it. An
     * unhandled item id leaves fragment as it was, so that fragment is put in the container again.
     * Returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.about ->
                fragment = AbouFragment()

            R.id.blog ->
                fragment = BlogFragment()
            R.id.home -> {
                fragment = branchFragment()

            }
            R.id.gallery -> {
                fragment = GalleryFragment()

            }
        }
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.screenContianer, fragment, fragment?.tag).commit()
        }

        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

}
