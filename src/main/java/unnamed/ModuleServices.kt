package unnamed

/**
 * The services that the app's modules register, by their interface.
 */
object ModuleServices {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun getService(type: Class<*>): Any? = services[type]
}
