/*
 * Shows video folders as rows in a RecyclerView, with an optional first header row that is counted
 * but never bound. Content rows map back to the folder list by shifting the position down by one
 * when the header is present. Each bound row gets a fixed placeholder thumbnail through Glide, the
 * folder name and its totalCount, coloured by the scheme last passed to setColorScheme. Taps on
 * the row and on its menu icon pass through ClickThrottle and reach whichever listener is
 * registered at click time, carrying that row's VideoDir. The selection paths given at
 * construction are matched against folder paths by SelectableAdapter.
 */
package com.nortarix.popplayer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.nortarix.popplayer.R
import com.nortarix.popplayer.models.VideoDir
import com.nortarix.popplayer.utils.ActivityUtils
import com.nortarix.popplayer.utils.ClickThrottle
import java.io.File

/**
 * The hasHeader flag is fixed for the adapter's lifetime, so getItemCount, getItemViewType and the
 * index shift in onBindViewHolder always agree on whether row 0 is the header.
 */
class FolderListAdapter(
    private val context: Context,
    private val glide: RequestManager,
    folders: List<VideoDir>,
    selection: List<String>,
    private val hasHeader: Boolean
) :
    SelectableAdapter<FolderListAdapter.FolderViewHolder, VideoDir>(folders, selection) {
    // 监听
    private var itemClickListener: OnItemClickListener? = null

    /**
     * 点击监听
     */
    interface OnItemClickListener {
        fun onItemClick(dir: VideoDir)
    }

    // 点击文件夹菜单事件
    fun setOnMenuClickListener(menuClickListener: OnMenuClickListener) {
        this.menuClickListener = menuClickListener
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        itemClickListener = onClickListener
    }

    /**
     * With a header the first row is HEADER_TYPE, which onBindViewHolder leaves unbound; every
     * other row is CONTENT_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader && position == 0) HEADER_TYPE else CONTENT_TYPE
    }

    private var pendingFiles: ArrayList<File> = ArrayList()
    /**
     * -1 means no scheme has been chosen yet, and binding then falls back to black names and
     * theme_color counts.
     */
    private var textColorRes = -1
    private var countColorRes = -1
    /**
     * Scheme 0 gives black names with theme_color counts, 1 or 2 give theme_color names with
     * wx_text_primary counts, and any other value gives white names with navigation_bar_color
     * counts. notifyDataSetChanged rebinds visible rows so they pick up the new colours.
     */
    fun setColorScheme(scheme: Int) {
        when (scheme) {
            0 -> {
                textColorRes = R.color.black
                countColorRes = R.color.theme_color
            }

            1, 2 -> {
                textColorRes = R.color.theme_color
                countColorRes = R.color.wx_text_primary
            }

            else -> {
                textColorRes = R.color.white
                countColorRes = R.color.navigation_bar_color
            }
        }
        notifyDataSetChanged()
    }

    interface OnMenuClickListener {
        fun onMenuClick(dir: VideoDir)
    }

    private var menuClickListener: OnMenuClickListener? = null

    override fun getItemCount(): Int {
        // The header adds one row, so 5 folders with a header report 6 rows.
        return if (hasHeader) items.size + 1 else items.size
    }

    /*加载内容区View*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // 目录加载布局
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_item_photo_directory, parent, false)

        // The same layout is inflated for both view types, and header rows keep it unbound.
        return FolderViewHolder(view)
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        if (getItemViewType(position) == CONTENT_TYPE) {
            // With a header, adapter position 1 reads items[0] and position 5 reads items[4].
            val dir: VideoDir = items[if (this.hasHeader) (position - 1) else position]
            // 如果 Activity 存在
            if (ActivityUtils.isContextAlive(holder.thumbnail.context)) {
                // The load is skipped when the view's context is no longer alive. It shows a fixed
                // drawable, not content from the folder.
                glide.load(R.drawable.ic_video_dir_thumb_loader)
                    .into(holder.thumbnail)
            }

            holder.nameText.text = dir.name


            if (this.textColorRes != -1) {
                holder.nameText.setTextColor(ContextCompat.getColor(context, this.textColorRes))
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            pendingFiles.clear()

            // The count shown is dir.totalCount as plain text, e.g. 12 shows as "12".
            holder.countText.text = dir.totalCount.toString()
            if (this.countColorRes != -1) {
                holder.countText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        this.countColorRes
                    )
                )
            } else {
                holder.countText.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            }

            // Listeners are replaced on every bind, so a recycled holder reports the folder it
            // shows now, not the one it showed before.
            holder.menuIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (ClickThrottle.allowClick()) {
                        // The listener field is read when the click happens, so a listener set
                        // after binding still receives clicks.
                        if (menuClickListener != null) {
                            menuClickListener!!.onMenuClick(dir)
                        }
                    }
                }
            })

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (ClickThrottle.allowClick()) {
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(dir)
                        }
                    }
                }
            })
        }
    }

    /**
     * The four views are looked up once per holder and reused across rebinds.
     */
    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val menuIcon: ImageView = itemView.findViewById(R.id.menuIcon)
        val nameText: TextView = itemView.findViewById(R.id.txt_folder_name)
        val countText: TextView = itemView.findViewById(R.id.txt_file_count)
    }

    companion object {
        /*内容区域*/
        private const val CONTENT_TYPE = 101
        /**
         * Header and content types need distinct values so getItemViewType can tell the rows
         * apart.
         */
        private const val HEADER_TYPE = 100
    }
}
