/*
 * Stand-in for the view properties that the kotlinx.android.synthetic compiler plugin generated
 * for activity_media_detail.xml (the plugin does not exist for the Kotlin that builds here): each view id
 * of the layout, found in the activity by that id.
 */
package kotlinx.android.synthetic.main.activity_media_detail

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortarix.popplayer.R

val Activity.detail_recycler_view: RecyclerView get() = findViewById(R.id.detail_recycler_view)
val Activity.detail_toolbar: Toolbar get() = findViewById(R.id.detail_toolbar)
val Activity.scl_detail_view: View get() = findViewById(R.id.scl_detail_view)
val Activity.srl_detail_refresh: SwipeRefreshLayout get() = findViewById(R.id.srl_detail_refresh)
