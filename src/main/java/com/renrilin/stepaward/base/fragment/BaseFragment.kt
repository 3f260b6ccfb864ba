package com.renrilin.stepaward.base.fragment

import androidx.fragment.app.Fragment

/**
 * The app's pages' base: the state, setup and lazy-load hooks a page may offer.
 */
abstract class BaseFragment : Fragment() {

    open fun checkState(): Boolean = true

    open fun initialize() {}

    open fun isLazyLoadEnabled(): Boolean = false

    open fun onLazyLoad() {}
}
