package com.renrilin.stepaward.base.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog built from its binding: sets up its views, then its window.
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    private var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    open fun isDialogCancelable(): Boolean = true

    open fun initWindow(savedInstanceState: Bundle?) {}

    fun getBinding(): VB = binding!!

    open fun getWindowPadding() = Rect(0, 0, 0, 0)

    open fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isDialogCancelable()
        initView()
        initWindow(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
