package com.nortarix.popplayer.network;

import com.nortarix.popplayer.models.DialogInfo;

import io.reactivex.h;

public interface DialogApi {
    /**
     * A relative path, resolved against the base URL set in ApiClient.
     */
    @retrofit2.z.d("judge/example_app/")
    h<DialogInfo> getDialogInfo();
}
