/*
 * Delivers a whole list of results of type T to a receiver in one call.
 */
package com.nortarix.popplayer.datas.listener

interface ListCallback<T> {
    fun onResult(resultList: List<T>)
}
