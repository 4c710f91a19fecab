/*
 * Shows videos in a grid, with each cell showing a thumbnail, a name and a duration, and supports
 * a selection mode with a checkbox per cell. Each bind keeps three records in step: the cell's
 * checkbox, checkedPositions keyed by adapter position, and AppConfig's global set of selected
 * paths. Taps go to MediaItemListener, and long presses follow AppConfig.limit. Each checkbox
 * change also calls toggleSelection and notifies OnSelectionChangedListener. The adapter starts
 * empty, so cells appear only after items is assigned and the adapter is notified.
 */
package com.nortarix.popplayer.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.nortarix.popplayer.R
import com.nortarix.popplayer.config.AppConfig
import com.nortarix.popplayer.datas.listener.MediaItemListener
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import com.nortarix.popplayer.utils.TimeFormatter
import java.io.File

/**
 * The adapter starts with no items and no preselection.
 */
class VideoGridAdapter(private val context: Context, private val glide: RequestManager) :
    SelectableAdapter<VideoGridAdapter.VideoViewHolder, Media>(
        mutableListOf(), mutableListOf()
    ) {
    /**
     * When true, binding shows checkboxes and hides play buttons. When false, every bind clears
     * checkedPositions.
     */
    private var selectionMode: Boolean = false
    private var textColorRes: Int = -1
    private var thumbnailSize: Int = 0
    /**
     * This array holds checked state by position, because checkbox views are recycled between
     * rows.
     */
    private val checkedPositions = SparseBooleanArray()
    private var mediaListener: MediaItemListener? = null
    private var selectionListener: OnSelectionChangedListener? = null


    /**
     * With a limit of 1, the path goes straight into AppConfig and the selection listener fires
     * without touching the box. Otherwise the box flips only if it is already checked or
     * AppConfig.canAddPath() allows another path, and the flip runs the checked listener set in
     * onBindViewHolder. The long press counts as handled only when mediaListener returns true.
     */
    private fun handleLongClick(holder: VideoViewHolder, media: Media): Boolean {
        if (AppConfig.limit == 1) {
            AppConfig.addPath(media.path)
            selectionListener?.onSelectionChanged()
        } else if (holder.checkBox.isChecked || AppConfig.canAddPath()) {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
        }
        return mediaListener?.onMediaSelectToggle(media) == true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_photo, parent, false)
        return VideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return CONTENT_TYPE
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        if (getItemViewType(position) == CONTENT_TYPE) {
            // The tag is overwritten on each bind, so the checked listener reads the row this
            // holder currently shows.
            holder.checkBox.tag = position
            // 加载媒体
            val media: Media = items[position]

            if (ActivityUtils.isContextAlive(holder.thumbnail.context)) {
                // The thumbnail is decoded from the video file, centre-cropped to a square of
                // thumbnailSize, and a half-size version is shown first via thumbnail(0.5f).
                glide.load(File(media.path))
                    .apply(
                        RequestOptions
                            .centerCropTransform()
                            .override(
                                thumbnailSize,
                                thumbnailSize
                            )
                            .placeholder(R.drawable.ic_image_loader)
                    )
                    .thumbnail(0.5f)
                    .into(holder.thumbnail)
            }
            holder.nameText.text = media.name

            if (this.textColorRes != -1) {
                holder.nameText.setTextColor(ContextCompat.getColor(context, this.textColorRes))
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            // The duration is divided by 1000 before formatting, so 125000 is passed as 125.
            holder.durationText.text =
                TimeFormatter.formatDuration(media.duration / 1000)
            holder.playButton.setOnClickListener(View.OnClickListener {
                if (ClickThrottle.allowClick()) {
                    if (mediaListener != null) {
                        mediaListener!!.onMediaItemClick(media)
                    }
                }
            })
            holder.itemView.setOnLongClickListener { handleLongClick(holder, media) }

            // In selection mode a tap flips the box, which runs the checked listener, and the tap
            // is still forwarded to mediaListener.
            holder.itemView.setOnClickListener(View.OnClickListener {
                if (ClickThrottle.allowClick()) {
                    if (this.selectionMode) {
                        holder.checkBox.isChecked = !holder.checkBox.isChecked
                    }
                    if (mediaListener != null) {
                        mediaListener!!.onMediaItemClick(media)
                    }
                }
            })

            // The previous bind's listener is dropped first, so setting the box below does not
            // report that row's media.
            holder.checkBox.setOnCheckedChangeListener(null)
            // The checkbox starts hidden and becomes visible below only in selection mode.
            holder.checkBox.visibility = View.GONE

            if (selectionMode) {
                holder.checkBox.visibility = View.VISIBLE

                holder.playButton.visibility = View.GONE
                // This restores the box from checkedPositions, with unknown positions defaulting
                // to unchecked.
                holder.checkBox.isChecked = checkedPositions.get(position, false)
            } else {
                holder.checkBox.visibility = View.GONE

                holder.playButton.visibility = View.VISIBLE
                holder.checkBox.isChecked = false
                checkedPositions.clear()
            }

            // AppConfig's path of the video this row now shows follows the box just set.
            if (holder.checkBox.isChecked) AppConfig.addPath(media.path) else AppConfig.removePath(media.path)
            // The translucent overlay marks checked cells.
            holder.overlayView.visibility = if (holder.checkBox.isChecked) View.VISIBLE else View.GONE

            // 监听选择状态变化
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleSelection(media)
                // The overlay follows every change to the box, including changes made by taps and
                // long presses.
                holder.overlayView.visibility = if (isChecked) View.VISIBLE else View.GONE

                // The position is read from the tag because the listener fires later, when the
                // holder may show a row bound after this one.
                val pos = buttonView!!.tag as Int
                // Checking records the position and adds the path. Unchecking deletes both, so
                // checkedPositions and AppConfig match the visible boxes.
                if (isChecked) {
                    checkedPositions.put(pos, true)
                    AppConfig.addPath(media.path)
                } else {
                    checkedPositions.delete(pos)
                    AppConfig.removePath(media.path)
                }

                // This listener fires after every box change in either direction.
                selectionListener?.onSelectionChanged()
            }
        }
    }

    /**
     * The views are looked up once per holder, including the overlay that binding shows over
     * checked cells.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val checkBox: AppCompatCheckBox =
            itemView.findViewById<AppCompatCheckBox>(R.id.checkbox)
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val playButton: ImageView = itemView.findViewById(R.id.play_button)


        val nameText: TextView = itemView.findViewById(R.id.tv_video_grid_name)
        val durationText: TextView = itemView.findViewById(R.id.tv_video_grid_time)
        val overlayView: View = itemView.findViewById(R.id.transparent_bg)
    }


    /**
     * Every row uses CONTENT_TYPE, so onBindViewHolder's type check always passes.
     */
    companion object {
        /*内容区域*/
        private const val CONTENT_TYPE: Int = 101
    }
}
