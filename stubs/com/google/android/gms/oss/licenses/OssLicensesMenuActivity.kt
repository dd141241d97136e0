// Stand-in for Google Play services' OSS Licenses plugin activity, which is not served here: it
// lists the open-source libraries the app ships with, one line each, from the app's raw resource
// oss_libraries.txt.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = TITLE
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(
                this@OssLicensesMenuActivity,
                android.R.layout.simple_list_item_1,
                readLibraries()
            )
        })
    }

    /**
     * Non-blank lines of the app's raw/oss_libraries resource, looked up by name because the
     * app's R class cannot be seen from here; empty if the app has no such resource.
     */
    private fun readLibraries(): List<String> {
        val id = resources.getIdentifier(LIBRARIES_RESOURCE, "raw", packageName)
        if (id == 0) return emptyList()
        return resources.openRawResource(id).bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.toList()
        }
    }

    private companion object {
        const val TITLE = "Open source licences"
        const val LIBRARIES_RESOURCE = "oss_libraries"
    }
}
