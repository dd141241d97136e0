/*
 * Hosts HouseDetailFragment for the house number passed under KEY_HOUSE and places it in the root
 * view's container. If the extra is missing, or its value is -1, the activity finishes at once. As
 * a result, -1 can never be shown as a real house number.
 */
package com.nortetix.mobile.houses.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nortetix.mobile.houses.databinding.ActivityHouseDetailBinding
import com.nortetix.mobile.houses.util.KEY_HOUSE

class HouseDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHouseDetailBinding

    private val houseNumber: Int by lazy {
        intent?.extras?.getInt(KEY_HOUSE, -1) ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (houseNumber == -1) {
            finish()
        } else {
            binding = ActivityHouseDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)

            supportFragmentManager.beginTransaction().replace(
                binding.root.id,
                HouseDetailFragment.newInstance(houseNumber)
            ).commit()
        }
    }
}
