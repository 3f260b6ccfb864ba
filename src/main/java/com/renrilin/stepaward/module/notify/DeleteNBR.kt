package com.renrilin.stepaward.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renrilin.stepaward.module.notify.material.MaterialNotification

// The user swiped the notification away: hold it back and start the poll that brings it back
class DeleteNBR : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MaterialNotification.suppressed = true
        MaterialNotification.resetAndStartPoll()
    }
}
