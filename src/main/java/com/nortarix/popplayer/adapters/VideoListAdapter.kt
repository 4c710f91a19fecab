/*
 * Binds a list of Media videos into rows that show either a list layout or a grid layout from one
 * inflated view, chosen by the adapter-wide viewType field rather than per row. Selection lives in
 * three places that onBindViewHolder and the checkbox listeners keep in step: selectedPositions
 * keyed by adapter position, the toggleSelection call of SelectableAdapter, and the path set held
 * by AppConfig. Callers set select mode, view type, colors and listeners, then trigger a rebind,
 * because the bind is what applies them. clearSelection and selectAll only reset adapter state and
 * rely on the rebind they request to update AppConfig. Taps pass through ClickThrottle before
 * reaching MediaActions for list rows or MediaItemListener for grid rows.
 */
package com.nortarix.popplayer.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.nortarix.popplayer.R
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.datas.listener.MediaActions
import com.nortarix.popplayer.datas.listener.MediaItemListener
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.LogUtils
import com.nortarix.popplayer.utils.TimeFormatter
import java.io.File

/**
 * medias and selectedPaths go to SelectableAdapter; this class reads rows back through items.
 */
class VideoListAdapter(
    private val context: Context,
    private val glideRequests: RequestManager,
    medias: ArrayList<Media>,
    selectedPaths: ArrayList<String>,
    private val selectionListener: OnSelectionChangedListener?
) :
    SelectableAdapter<VideoListAdapter.VideoViewHolder, Media>(medias, selectedPaths) {
    /**
     * Receives click, long-press and menu events from list-layout rows only; grid rows report to
     * itemClickListener instead.
     */
    private var videoListMenuListener: MediaActions? = null
    private var itemClickListener: MediaItemListener? = null
    /**
     * Read on every bind. When false, each bind hides and unticks the box and empties
     * selectedPositions, so a change shows only after rows are rebound.
     */
    private var selectMode = false // 跟踪多选状态
    /**
     * Any other value is a color resource id resolved against context at bind time.
     */
    private var textColorRes = -1 // -1 表示默认颜色
    /**
     * Passed as both width and height to Glide's override for every thumbnail.
     */
    private var thumbnailSize = 0

    // 在适配器中添加选中状态的跟踪
    val selectedPositions = SparseBooleanArray()

    //默认 1*list 2*grid
    private var viewType = 1
    /**
     * 1 picks the list layout and any other value picks grid. No notify is issued here, so shown
     * rows change only on their next bind.
     */
    fun setViewType(type: Int) {
        this.viewType = type
    }

    /**
     * With a limit of 1 the pressed path goes straight into AppConfig and the selection listener
     * is told. Otherwise the grid box is toggled, which fires its change listener and so updates
     * selectedPositions and AppConfig. The result of onMediaSelectToggle tells the view whether
     * the long press was consumed.
     */
    private fun handleGridLongPress(holder: VideoViewHolder, media: Media): Boolean {
        if (AppConfig.limit == 1) {
            AppConfig.addPath(media.path)
            if (selectionListener != null) {
                selectionListener.onSelectionChanged()
            }
        } else {
            // An untick always goes through, but a tick needs room in AppConfig. For example, with
            // the box unticked and canAddPath false, nothing changes.
            if (holder.gridCheckBox.isChecked || AppConfig.canAddPath()) {
                holder.gridCheckBox.isChecked = !holder.gridCheckBox.isChecked
            }
        }
        return if (itemClickListener != null) {
            itemClickListener!!.onMediaSelectToggle(media)
        } else {
            false
        }
    }

    /**
     * This is the list version of handleGridLongPress and uses listCheckBox and
     * videoListMenuListener.
     */
    private fun handleListLongPress(holder: VideoViewHolder, media: Media): Boolean {
        if (AppConfig.limit == 1) {
            AppConfig.addPath(media.path)
            if (selectionListener != null) {
                selectionListener.onSelectionChanged()
            }
        } else {
            if (holder.listCheckBox.isChecked || AppConfig.canAddPath()) {
                holder.listCheckBox.isChecked = !holder.listCheckBox.isChecked
            }
        }
        // With no listener this returns false, leaving the long press unconsumed.
        return if (videoListMenuListener != null) {
            videoListMenuListener!!.onMediaLongPress(media)
        } else {
            false
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every position reports the same type, so holders are reused across both layouts and the bind
     * switches containers itself.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * 取消已选中的文件
     */
    fun clearSelection() {
        // Only the adapter state is reset here; the rebind that follows drops the unticked rows'
        // paths from AppConfig.
        selectedPositions.clear()
        for (item in items) {
            item.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * 获取已选中的文件列表
     */
    fun getSelectedMedias(): MutableList<Media> {
        // Walks positions 0 until items.size in order, so keys at or past the end are skipped. For
        // example, keys {1, 3} with 3 items return only item 1.
        val medias: MutableList<Media> = ArrayList<Media>()
        val itemCount = items.size

        for (i in 0 until itemCount) {
            if (selectedPositions.get(i)) {
                val media = items[i]
                medias.add(media)
            }
        }
        return medias
    }

    /**
     * 获取已选中文件数量
     */
    val selectedCount: Int
        get() = selectedPositions.size()


    /**
     * 0 gives white, 1 and 2 the subtitle color, and anything else a fixed resource id; every row
     * is rebound to apply it.
     */
    fun setTextColorRes(position: Int) {
        when (position) {
            0 -> textColorRes = R.color.white
            1, 2 -> textColorRes = R.color.subtitle_text_color
            else -> textColorRes = 2131100119
        }
        notifyDataSetChanged()
    }

    /**
     * Both branches use the same order: show one container, load the thumbnail, set text and
     * listeners, detach the old checkbox listener, set the box from selectMode and
     * selectedPositions, sync AppConfig and the overlay, and attach the new listener last.
     * Attaching last keeps the bind's own setChecked away from toggleSelection and
     * selectionListener.
     */
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        //list
        if (viewType == 1) {
            holder.gridContent.visibility = View.GONE
            holder.listContent.visibility = View.VISIBLE
            // The change listener reads this tag back as the key for selectedPositions. It is
            // rewritten on each bind, so it follows a recycled holder to its new row.
            holder.listCheckBox.tag = position
            val media: Media = items[position]
            //加载视频缩略图
            val thumbContext = holder.listThumb.context
            // When the view's context is not alive, Glide is skipped and the image view keeps
            // whatever it last showed.
            if (ActivityUtils.isContextAlive(thumbContext)) {
                glideRequests
                    .load(File(media.path))
                    .apply(RequestOptions.centerCropTransform().override(thumbnailSize, thumbnailSize).placeholder(R.drawable.ic_audio_folder))
                    .thumbnail(0.5f)
                    .into(holder.listThumb)
            }
            // 长按事件
            holder.itemView.setOnLongClickListener { handleListLongPress(holder, media) }
            // 快速点击防抖
            holder.itemView.setOnClickListener(View.OnClickListener {
                if (!ClickThrottle.allowClick()) {
                    return@OnClickListener
                }
                if (!selectMode) {
                    if (videoListMenuListener != null) {
                        videoListMenuListener!!.onMediaClick(media)
                    }
                } else {
                    // Toggling the box fires its change listener, which records the change before
                    // onMediaClick runs.
                    holder.listCheckBox.isChecked = !holder.listCheckBox.isChecked
                    if (videoListMenuListener != null) {
                        videoListMenuListener!!.onMediaClick(media)
                    }
                }
            })
            holder.listTitle.text = media.name
            if (textColorRes != -1) {
                holder.listTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColorRes
                    )
                )
            } else {
                holder.listTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // The duration is divided by 1000 before formatting, so 125000 becomes 125.
            holder.listDuration.text = TimeFormatter.formatDuration(media.duration / 1000)
            //item按钮操作
            holder.listMenuButton.setOnClickListener(View.OnClickListener {
                if (!ClickThrottle.allowClick()) {
                    return@OnClickListener
                }
                if (videoListMenuListener != null) videoListMenuListener!!.onMediaMenuClick(media)
            })
            // The previous bind's listener is dropped first, so setting the box below does not
            // report that row's media.
            holder.listCheckBox.setOnCheckedChangeListener(null)
            holder.listCheckBox.visibility = View.GONE
            if (selectMode) {
                holder.listCheckBox.visibility = View.VISIBLE
                holder.listMenuButton.visibility = View.INVISIBLE
                // get with a default of false treats positions never recorded as unticked.
                holder.listCheckBox.isChecked = selectedPositions.get(position, false)
            } else {
                holder.listCheckBox.visibility = View.GONE
                holder.listMenuButton.visibility = View.VISIBLE
                holder.listCheckBox.isChecked = false
                // Any bind with select mode off discards every recorded position, not just this
                // row's.
                selectedPositions.clear()
            }
            // AppConfig's path of the video this row now shows follows the box just set.
            if (holder.listCheckBox.isChecked) AppConfig.addPath(media.path) else AppConfig.removePath(media.path)
            holder.listOverlay.visibility =
                if (holder.listCheckBox.isChecked) View.VISIBLE else View.GONE
            // Fires for user and click-driven toggles only. Media is the item captured at this
            // bind, and pos comes from the tag.
            holder.listCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                toggleSelection(media)
                holder.listOverlay.visibility =
                    if (isChecked) View.VISIBLE else View.GONE
                val pos = buttonView.tag as Int
                if (isChecked) {
                    selectedPositions.put(pos, true)
                    AppConfig.addPath(media.path)
                } else {
                    // delete rather than put(false) keeps selectedCount, the array's size, equal
                    // to the number of ticked positions.
                    selectedPositions.delete(pos)
                    AppConfig.removePath(media.path)
                }
                selectionListener?.onSelectionChanged()
            }
        }
        //grid
        else {
            // Mirrors the list branch with the grid views, but it reports taps to
            // itemClickListener and hides the menu with GONE, which frees its space, where the
            // list uses INVISIBLE.
            holder.gridContent.visibility = View.VISIBLE
            holder.listContent.visibility = View.GONE
            holder.gridCheckBox.tag = position
            val media: Media = items[position]
            //加载视频缩略图
            val thumbContext = holder.gridThumb.context
            if (ActivityUtils.isContextAlive(thumbContext)) {
                glideRequests
                    .load(File(media.path))
                    .apply(RequestOptions.centerCropTransform().override(thumbnailSize, thumbnailSize).placeholder(R.drawable.ic_audio_folder))
                    .thumbnail(0.5f)
                    .into(holder.gridThumb)
            }
            holder.gridTitle.text = media.name
            if (textColorRes != -1) {
                holder.gridTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColorRes
                    )
                )
            } else {
                holder.gridTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            holder.gridDuration.text = TimeFormatter.formatDuration(media.duration / 1000)
            holder.gridMenuButton.setOnClickListener(View.OnClickListener { view: View? ->
                if (!ClickThrottle.allowClick()) {
                    return@OnClickListener
                }
                if (itemClickListener != null) itemClickListener!!.onMediaItemMenuClick(media)
            })
            // 长按事件
            holder.itemView.setOnLongClickListener { handleGridLongPress(holder, media) }
            holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                if (!ClickThrottle.allowClick()) {
                    return@OnClickListener
                }
                if (!selectMode) {
                    if (itemClickListener != null) {
                        itemClickListener!!.onMediaItemClick(media)
                    }
                } else {
                    // In select mode the tap toggles the grid box first, so the change listener
                    // runs before onMediaItemClick.
                    holder.gridCheckBox.isChecked = !holder.gridCheckBox.isChecked
                    if (itemClickListener != null) {
                        itemClickListener!!.onMediaItemClick(media)
                    }
                }
            })
            holder.gridCheckBox.setOnCheckedChangeListener(null)
            holder.gridCheckBox.visibility = View.GONE
            if (selectMode) {
                holder.gridCheckBox.visibility = View.VISIBLE
                holder.gridMenuButton.visibility = View.GONE
                // Restores the tick from selectedPositions, as the list branch does, before
                // AppConfig is synced below.
                holder.gridCheckBox.isChecked = selectedPositions.get(position, false)
            } else {
                holder.gridCheckBox.visibility = View.GONE
                holder.gridMenuButton.visibility = View.VISIBLE
                holder.gridCheckBox.isChecked = false
                selectedPositions.clear()
            }
            // AppConfig's path of the video this row now shows follows the box just set.
            if (holder.gridCheckBox.isChecked) AppConfig.addPath(media.path) else AppConfig.removePath(media.path)
            holder.gridOverlay.visibility =
                if (holder.gridCheckBox.isChecked) View.VISIBLE else View.GONE
            // Same update order as the list listener: toggleSelection, overlay, selectedPositions
            // keyed by the tag, AppConfig, then selectionListener.
            holder.gridCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                toggleSelection(media)
                holder.gridOverlay.visibility =
                    if (isChecked) View.VISIBLE else View.GONE

                val pos = buttonView.tag as Int
                if (isChecked) {
                    selectedPositions.put(pos, true)
                    AppConfig.addPath(media.path)
                } else {
                    selectedPositions.delete(pos)
                    AppConfig.removePath(media.path)
                }
                selectionListener?.onSelectionChanged()
            }
        }
    }

    /**
     * One layout holding both the grid and list containers is inflated whatever viewType is
     * passed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_video_folder_view, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * Paths are not added to AppConfig here but by the rebind that follows. If select mode is off,
     * that rebind clears selectedPositions again.
     */
    fun selectAll() {
        // Records every position and flags every item; 4 items give keys 0 to 3 and a
        // selectedCount of 4.
        selectedPositions.clear()
        LogUtils.log("size: " + items.size)
        for (i in items.indices) {
            selectedPositions.put(i, true)
            items[i].isChecked = true
        }
        notifyDataSetChanged()
    }
    fun setItemClickListener(listener: MediaItemListener) {
        this.itemClickListener = listener
    }

    /**
     * No notify here, so rows already bound keep their checkbox state until the caller rebinds
     * them.
     */
    fun setSelectMode(mode: Boolean) {
        this.selectMode = mode
    }

    fun setVideoListMenuListener(listener: MediaActions) {
        this.videoListMenuListener = listener
    }

    /**
     * Looks up both layouts' views once per inflated row. The list and grid checkboxes use
     * different ids, so each bind branch touches only its own set.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listCheckBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
        val listThumb:ImageView = itemView.findViewById(R.id.thumbnail_view)
        val listMenuButton: ImageView = itemView.findViewById(R.id.menuButton)
        val listOverlay:View = itemView.findViewById(R.id.transparent_bg)
        val listTitle: TextView = itemView.findViewById(R.id.video_title)
        val listDuration:TextView= itemView.findViewById(R.id.video_duration)

        val gridCheckBox:AppCompatCheckBox = itemView.findViewById(R.id.checkBox)
        val gridThumb:ImageView = itemView.findViewById(R.id.thumbnail)
        val gridMenuButton:ImageView = itemView.findViewById(2131296504)
        val gridTitle:TextView = itemView.findViewById(R.id.tv_video_grid_name)
        val gridDuration:TextView = itemView.findViewById(R.id.tv_video_grid_time)
        val gridOverlay:View = itemView.findViewById(R.id.grid_transparent_bg)
        val gridContent: RelativeLayout = itemView.findViewById(R.id.rl_grid_content)
        val listContent:RelativeLayout = itemView.findViewById(R.id.rl_list_content)
    }
}
