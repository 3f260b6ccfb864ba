package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.renrilin.stepaward.base.utils.CommonApp

/**
 * The app's key-value store. A key read as another type than it holds reads as the default.
 */
object LocalStore {
    private val prefs: SharedPreferences
        get() = CommonApp.getInstance().getAppContext().getSharedPreferences("local_store", Context.MODE_PRIVATE)

    private inline fun <T> read(default: T, block: SharedPreferences.() -> T): T =
        try {
            prefs.block()
        } catch (e: ClassCastException) {
            default
        }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false) = read(default) { getBoolean(key, default) }

    @JvmStatic
    fun getInt(key: String, default: Int = 0) = read(default) { getInt(key, default) }

    @JvmStatic
    fun getLong(key: String) = getLongOrDefault(key, 0L)

    @JvmStatic
    fun getLongOrDefault(key: String, default: Long) = read(default) { getLong(key, default) }

    @JvmStatic
    fun getString(key: String, default: String) = read(default) { getString(key, default) ?: default }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
