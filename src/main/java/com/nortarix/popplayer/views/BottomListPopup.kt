/*
 * Shows a bottom sheet listing every media item of an IntentDirModel and reports the tapped item
 * to a SelectListener. The caller chains setDirModel and setSelectListener before the popup is
 * shown, because initPopupContent reads the model once when the content is built. If no model is
 * set by then, the list gets a layout manager but no adapter, header text or close handler. Each
 * row loads its cover with Glide and colours the title orange when it matches the "video_title"
 * preference. A row tap notifies the listener with the position and item, then dismisses the
 * popup.
 */
package com.nortarix.popplayer.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.lxj.easyadapter.CommonAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.util.XPopupUtils
import com.nortarix.popplayer.R
import com.nortarix.popplayer.models.IntentDirModel
import com.nortarix.popplayer.models.Media
import com.nortarix.popplayer.utils.PreferencesManager
import com.nortarix.popplayer.utils.TimeFormatter
import java.io.File

class BottomListPopup(context: Context) : BottomPopupView(context) {

    private var dirModel: IntentDirModel? = null
    private var selectListener: SelectListener? = null

    override fun enableGesture(enable: Boolean): BottomListPopup {
        return super.enableGesture(enable) as BottomListPopup
    }

    /**
     * True while the popup is shown, animating in or animating out. Any other status, such as
     * fully dismissed, gives false.
     */
    fun isPopupActive(): Boolean {
        return popupStatus == PopupStatus.Show ||
            popupStatus == PopupStatus.Showing ||
            popupStatus == PopupStatus.Dismissing
    }

    /**
     * Returns this so calls can be chained. It only takes effect if called before initPopupContent
     * runs.
     */
    fun setDirModel(dirModel: IntentDirModel): BottomListPopup {
        this.dirModel = dirModel
        return this
    }

    fun setSelectListener(selectListener: SelectListener): BottomListPopup {
        this.selectListener = selectListener
        return this
    }

    /**
     * Looked up again on each access, so it can be used only after the popup layout has been
     * inflated.
     */
    val sortStyleName: TextView
        get() = findViewById(R.id.tv_list_play_sort_name)

    val sortStylePic: ImageView
        get() = findViewById(R.id.iv_list_play_sort_pic)

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_list
    }

    /**
     * For example, a 2000 px window gives a cap of 1200 px.
     */
    override fun getMaxHeight(): Int {
        //限制最大高度为屏幕的60%
        return (XPopupUtils.getWindowHeight(context) * .6f).toInt()
    }

    /**
     * Adds no behaviour; the base class value is returned unchanged.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun initPopupContent() {
        super.initPopupContent()

        val rv: RecyclerView = findViewById(R.id.popup_list_view)
        rv.setLayoutManager(LinearLayoutManager(context))
        // Without a model the method stops here, so the close button, header texts and adapter are
        // never set.
        dirModel?:return

        findViewById<ImageView>(R.id.iv_list_close).setOnClickListener {dismiss() }

        findViewById<TextView>(R.id.tv_list_dir_name).text = dirModel!!.dirName

        findViewById<TextView>(R.id.tv_list_count).text = dirModel!!.mediaList.size.toString()

        // The adapter wraps the model's own mediaList rather than a copy.
        val adapter = object : CommonAdapter<Media>(R.layout.item_popup_bottom_layout, dirModel!!.mediaList) {
            override fun convert(holder: ViewHolder, media:Media, position: Int){
                val coverImage = holder.getView<ImageView>(R.id.media_item_cover_img)
                val durationText = holder.getView<TextView>(R.id.media_item_duration_text)
                val nameText = holder.getView<TextView>(R.id.media_item_name_text)
                val requestOptions = RequestOptions.centerCropTransform().placeholder(R.mipmap.cover_default_icon)
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(getContext()).load(File(media.path)).apply(requestOptions)
                requestBuilder.thumbnail(0.5F)
                requestBuilder.into(coverImage)
                // Integer division drops the remainder, so 90500 becomes 90.
                durationText.text = TimeFormatter.formatDuration(media.duration / 1000)
                nameText.text = media.name
                // Both branches set a colour because recycled row views would otherwise keep
                // orange from an earlier item.
                if(PreferencesManager.getInstance().getString("video_title","") == media.name){
                    nameText.setTextColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.orange_50
                        )
                    )
                }else{
                    nameText.setTextColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.white
                        )
                    )
                }
            }
        }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.SimpleOnItemClickListener() {
            override fun onItemClick(view:View, holder: RecyclerView.ViewHolder, position:Int) {
                if (selectListener != null) {
                    // The item comes from the adapter's data, which is the same list passed in
                    // above.
                    selectListener?.onSelected(position, adapter.datas[position])
                }
                dismiss()
            }
        })

        findViewById<RecyclerView>(R.id.popup_list_view).setAdapter(adapter)
    }

    /**
     * No custom animator is supplied; the popup is left to the library's handling of a null
     * animator.
     */
    override fun getPopupAnimator(): PopupAnimator? {
        return null
    }

    interface SelectListener {
        fun onSelected(position: Int, media: Media)
    }

}
