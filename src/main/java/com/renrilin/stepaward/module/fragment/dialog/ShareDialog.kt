/*
 * A dialog anchored to the bottom of the screen that the user can cancel, with confirm and cancel
 * buttons that run caller-set callbacks and then close it, and a close button that only closes it.
 * initWindow sets up the dialog window from the getter methods: background, padding, gravity, size
 * and, for bottom gravity, the enter and exit animation.
 */
package com.renrilin.stepaward.module.fragment.dialog

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.renrilin.stepaward.R
import com.renrilin.stepaward.base.dialog.BaseFragmentDialog
import com.renrilin.stepaward.databinding.ShareDialogBinding

class ShareDialog : BaseFragmentDialog<ShareDialogBinding>() {

    /**
     * Both callbacks default to doing nothing. The click listeners read the property at tap time,
     * so any value assigned before the tap is the one that runs.
     */
    var onConfirmAction:()->Unit = {}
    var onCancelAction:()->Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):ShareDialogBinding{
        return ShareDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        getBinding().confirmButton.setOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            onConfirmAction.invoke()
            dismiss()
        }
        getBinding().cancelButton.setOnClickListener {
            onCancelAction.invoke()
            dismiss()
        }
        getBinding().closeButton.setOnClickListener {
            // The close button skips both callbacks.
            dismiss()
        }
    }

    override fun isDialogCancelable(): Boolean = true


    fun getBackgroundRes(): Int = R.drawable.shape_first

    fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun initWindow(savedInstanceState: Bundle?) {
        // With no dialog there is no window, and the whole setup is skipped.
        val window: Window? = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(getBackgroundRes())
            val rect: Rect = getWindowPadding()
            window.decorView.setPadding(rect.left, rect.top, rect.right, rect.bottom)
            val attributes: WindowManager.LayoutParams = window.attributes
            attributes.gravity = getDialogGravity()
            attributes.width = getWindowWidth()
            attributes.height = getWindowHeight()
            // Assigning the attributes back is what applies the gravity and size to the window.
            window.attributes = attributes
            // 底部弹出的对话框使用底部进出动画
            if (attributes.gravity == Gravity.BOTTOM) {
                // getDialogGravity here always returns BOTTOM, so this animation is always set.
                window.setWindowAnimations(R.style.base_bottom_animation_dialog)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
