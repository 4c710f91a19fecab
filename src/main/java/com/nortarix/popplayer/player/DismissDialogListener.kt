/*
 * A single shared dialog button listener that only dismisses the dialog whose button was clicked.
 */
package com.nortarix.popplayer.player

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
