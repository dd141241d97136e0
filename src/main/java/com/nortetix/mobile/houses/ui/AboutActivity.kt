package com.nortetix.mobile.houses.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.nortetix.mobile.houses.R

/**
 * Shows the about text under a toolbar whose back arrow closes the screen; [HistoryActivity]
 * shows its own texts the same way.
 */
open class AboutActivity(
    private val layoutResId: Int = R.layout.activity_about,
    private val titleResId: Int = R.string.about_title,
    private val textResId: Int = R.string.about_text
) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain R.id.toolbar and R.id.text, or the lookups below throw on null.
        setContentView(layoutResId)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(titleResId)
            // The back arrow finishes this screen rather than navigating up to a parent.
            setNavigationOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.text).setText(textResId)
    }
}
