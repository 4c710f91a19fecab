/*
 * Base adapter that holds the item list and a list of selected items. The selection is first
 * filled by matching the given path strings against each item's path. After that, toggleSelection
 * adds or removes items.
 */
package com.nortarix.popplayer.adapters

import androidx.recyclerview.widget.RecyclerView
import com.nortarix.popplayer.models.BaseFile

abstract class SelectableAdapter<VH : RecyclerView.ViewHolder?, T : BaseFile>(
    list: List<T>,
    selection: List<String>
) : RecyclerView.Adapter<VH>() {
    var items: List<T> = list

    /**
     * 缓存选中的条目
     */
    private val selectedItems: MutableList<T> = ArrayList()

    /**
     * This block runs after items and selectedItems are initialised, because it appears below both
     * declarations.
     */
    init {
        this.initSelection(selection)
    }

    // 初始化已经选择的
    private fun initSelection(list: List<String>?) {
        if (list == null) {
            return
        }
        // An item is added once for each matching path, so a path listed twice selects that item
        // twice.
        for (i in items.indices) {
            for (p in list.indices) {
                if (items[i].path == list[p]) {
                    selectedItems.add(items[i])
                }
            }
        }
    }

    /**
     * Membership uses T's equals, and remove drops only the first copy.
     */
    open fun toggleSelection(item: T) {
        if (this.selectedItems.contains(item)) {
            this.selectedItems.remove(item)
        } else {
            this.selectedItems.add(item)
        }
    }
}
