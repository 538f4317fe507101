/*
 * Shows every feature flag that Braze holds for this app as a vertical scrolling list. onCreate
 * sets up the RecyclerView with a linear layout, and loadFeatureFlags copies each Braze flag's id,
 * enabled state and properties into a FeatureFlagDebug. That list goes once to FeatureFlagAdapter.
 */
package com.draretro.ui.domains.settings.debugScreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.draretro.R
import feature.flags.FeatureFlagAdapter
import feature.flags.FeatureFlagDebug

class DebugActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        recyclerView = findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val myList: List<FeatureFlagDebug> = loadFeatureFlags()
        val adapter = FeatureFlagAdapter(myList)
        recyclerView.adapter = adapter
    }

    private fun loadFeatureFlags(): List<FeatureFlagDebug> {
        val myList: MutableList<FeatureFlagDebug> = mutableListOf()
        // Flags are read once at creation and nothing here refreshes them. No flags gives an empty
        // list and an empty screen.
        for (item in Braze.getInstance(this@DebugActivity).getAllFeatureFlags()){
            val myItemDebug = FeatureFlagDebug(item.id,item.enabled,item.properties)
            myList.add(myItemDebug)
        }
        return myList
    }
}
