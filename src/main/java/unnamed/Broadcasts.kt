package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * In-app broadcasts by key. A listener hears them until its owner is destroyed.
 */
object Broadcasts {
    private val listeners = HashMap<String, MutableList<(Long) -> Unit>>()

    fun listen(key: String, owner: LifecycleOwner, listener: (Long) -> Unit) {
        listeners.getOrPut(key) { mutableListOf() }.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners[key]?.remove(listener)
            }
        })
    }

    fun send(key: String, value: Long) {
        listeners[key]?.toList()?.forEach { it(value) }
    }
}
