package com.nortetix.mobile.houses.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.overview.OverviewActivity

class SplashScreenActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Opens the overview after 300 ms on the main thread with a fade, then finishes the splash
        // so back does not return to it. A splash closed before then opens nothing.
        handler.postDelayed({
            startActivity(
                Intent(this, OverviewActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
                    .toBundle()
            )
            ActivityCompat.finishAfterTransition(this)
        }, 300)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
