/*
 * Shows nine backgrounds in a two-column grid, marks the one saved under "theme_color", moves the
 * mark on each tap, and on the toolbar save action stores the chosen index and broadcasts it.
 * onCreate registers with EventBus, colors the status bar and toolbar, then builds the toolbar and
 * grid; onDestroy unregisters. The choice is kept twice, as isSelected flags on the models and as
 * selectedPosition, and both are updated together. changeTheme recolors the bars whenever a
 * "theme_color" event arrives, including the one this activity posts before it finishes.
 */
package com.nortarix.popplayer.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flurry.android.FlurryAgent
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.nortarix.popplayer.R
import com.nortarix.popplayer.entity.IndexedName
import com.nortarix.popplayer.models.ThemeModel
import com.nortarix.popplayer.utils.DensityUtils
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.StatusBarHelper
import com.nortarix.popplayer.utils.ThemeResolver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThemeActivity : BaseActivity() {
    /**
     * The order of the adds in setupRecyclerView is what a stored index means: 0 is bk_default and
     * 8 is bk_5, so reordering them changes which background a saved value picks.
     */
    private val themeList = ArrayList<ThemeModel>()
    /**
     * Starts at the saved theme, changes when an item is clicked, and is the index that
     * saveThemeAndFinish stores.
     */
    private var selectedPosition = 0
    /**
     * Created on the first findViewCached call; a lookup that found nothing is stored as null and
     * looked up again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)
        // Registration is needed before changeTheme can receive events, and it must be matched by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)
        applyThemeColor()
        setupRecyclerView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Called from setupRecyclerView rather than onCreate; the back arrow leaves through
     * onBackPressed, so the pick is not saved.
     */
    private fun setupToolbar() {

        val toolbar = findViewById<Toolbar>(R.id.theme_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.action_bar_back)
            supportActionBar!!.title = getString(R.string.theme)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_theme_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.theme_save -> {
                saveThemeAndFinish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Same coloring as changeTheme, and both depend on ThemeResolver.getThemeDividerColorRes.
     */
    private fun applyThemeColor() {
        StatusBarHelper.create(this).apply {
            setStatusBarColor(ContextCompat.getColor(this@ThemeActivity, ThemeResolver.getThemeDividerColorRes()))
        }.apply()
        // The !! throws if the layout has no theme_toolbar.
        findViewCached(R.id.theme_toolbar)!!.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
    }

    private fun setupRecyclerView() {
        setupToolbar()
        // Two columns: the nine entries fill four full rows and one entry on a fifth.
        val gridLayoutManager = GridLayoutManager(this, 2)
        (findViewCached(R.id.rlv_theme) as RecyclerView).layoutManager = gridLayoutManager
        (findViewCached(R.id.rlv_theme) as RecyclerView).setHasFixedSize(true)
        findViewCached(R.id.rlv_theme)!!.isFocusable = false

        val dividerBuilder = RecyclerViewDivider.with(this)
        dividerBuilder.hideLastDivider()
        dividerBuilder.color(ContextCompat.getColor(this, R.color.windowBackground))
        // The 30 dp gap is converted to pixels before it is passed to the divider.
        dividerBuilder.size(DensityUtils.dp2px(this, 30f))
        val divider = dividerBuilder.build()
        divider.addTo(findViewCached(R.id.rlv_theme) as RecyclerView)


        themeList.add(ThemeModel(R.drawable.bk_default))
        themeList.add(ThemeModel(R.drawable.bk_4))
        themeList.add(ThemeModel(R.drawable.bk_1))
        themeList.add(ThemeModel(R.drawable.bk_2))
        themeList.add(ThemeModel(R.drawable.bk_6))
        themeList.add(ThemeModel(R.drawable.bk_8))
        themeList.add(ThemeModel(R.drawable.bk_7))
        themeList.add(ThemeModel(R.drawable.bk_3))
        themeList.add(ThemeModel(R.drawable.bk_5))

        val themeAdapter = ThemeAdapter(themeList)
        (findViewCached(R.id.rlv_theme) as RecyclerView).adapter = themeAdapter
        // The tap only changes the in-memory state: every flag is cleared, the tapped one is set,
        // and the whole list is redrawn; nothing is stored until save.
        themeAdapter.setOnItemClickListener(
                OnItemClickListener { _, _, position ->
                    val themeModel = getThemeList()[position]
                    for (model in getThemeList()) {
                        model.isSelected = false
                    }
                    themeModel.isSelected = true
                    setSelectedPosition(position)
                    themeAdapter.notifyDataSetChanged()
                    FlurryAgent.logEvent("theme_position")
                })
        // The saved value must lie in 0..8, because themeList[pos] below throws for any other
        // index; for example, 3 marks bk_2.
        val pos = PreferencesManager.getInstance().getInt("theme_color")
        setSelectedPosition(pos)

        for (themeModel in themeList) {
            // Marks only the entry at the saved index as selected.
            themeModel.isSelected = themeModel == themeList[pos]
        }
        themeAdapter.notifyDataSetChanged()
    }

    /**
     * Rows are recycled, so convert sets the background and both visibilities in each branch; a
     * selected row shows iv_theme and hides tv_button, while an unselected row does the opposite.
     */
    class ThemeAdapter(themes: MutableList<ThemeModel>) : BaseQuickAdapter<ThemeModel, BaseViewHolder>(R.layout.item_theme, themes) {
        protected override fun convert(baseViewHolder: BaseViewHolder, themeModel: ThemeModel) {
            val view = baseViewHolder.getView<ImageView>(R.id.iv_theme)
            val textView = baseViewHolder.getView<TextView>(R.id.tv_button)
            baseViewHolder.setBackgroundResource(R.id.item_theme_background, themeModel.resId)
            if (themeModel.isSelected) {
                baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_item_theme_selected_musiscloud)
                view.visibility = View.VISIBLE
                textView.visibility = View.GONE
            } else {
                baseViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground2))
                view.visibility = View.GONE
                textView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the index, then posts an IndexedName event named "theme_color", which changeTheme and
     * other subscribers react to.
     */
    private fun saveThemeAndFinish() {
        FlurryAgent.logEvent("theme_sure")
        // Stored before posting, so subscribers that read the preference see the new index.
        PreferencesManager.getInstance().putIntWithContext(this, "theme_color", selectedPosition)
        // If this is posted on the main thread, EventBus calls main-thread subscribers such as
        // changeTheme directly, so it runs before finish().
        EventBus.getDefault().post(IndexedName(selectedPosition, "theme_color"))
        finish()
    }

    /**
     * Read by the click listener to find the tapped model and clear the others.
     */
    fun getThemeList(): ArrayList<ThemeModel> {
        return themeList
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTheme(event: IndexedName) {
        // Events with any other name are ignored.
        if (event.name == "theme_color") {
            StatusBarHelper.create(this).apply {
                setStatusBarColor(ContextCompat.getColor(this@ThemeActivity, ThemeResolver.getThemeDividerColorRes()))
            }.apply()
            findViewCached(R.id.theme_toolbar)!!.setBackgroundColor(ContextCompat.getColor(this, ThemeResolver.getThemeDividerColorRes()))
        }
    }

    /**
     * Each id is looked up with findViewById only until a non-null view has been cached; for
     * example, a second call with R.id.rlv_theme returns the stored view without searching again.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![viewId]
        if (v == null) {
            v = findViewById(viewId)
            viewCache!![viewId] = v
        }
        return v
    }
}
