/*
 * Retrofit interface with one GET request, relative to the base URL, whose response is parsed into
 * a DialogInfo.
 */
package com.nortarix.popplayer.network;

import com.nortarix.popplayer.models.DialogInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface DialogApi {
    @GET("judge/example_app/")
    Observable<DialogInfo> getDialogInfo();
}
