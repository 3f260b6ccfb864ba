package com.blizzard.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the page's binding, sets it as content, then runs each hook once, in this order.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun createBinding(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initViews()
        initData()
        bindData()
        onPageShown()
        startRewardSequence()
    }

    open fun initStatusBar() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun bindData() {}

    open fun onPageShown() {}

    open fun startRewardSequence() {}
}
