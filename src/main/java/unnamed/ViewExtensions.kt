/*
 * Sets view visibility and wraps Kotlin lambdas as click listeners, as statics for Java callers;
 * gone forwards to hide, so both remove the view from layout.
 */
package unnamed

import android.view.View

/**
 * Visibility and click helpers for views.
 */
object ViewExtensions {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun invisible(view: View) {
        // INVISIBLE hides the view but, unlike GONE, keeps its space in layout.
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickListener { action() }
}
