/*
 * Each EventReporter call adds one EventSink event whose value reads as JSON: the remark for
 * reportEvent, an empty object for the ping, and both property maps merged.
 */
package unnamed

import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class EventReporterTest {
    @Test
    fun propertiesReachEventSink() {
        EventSink.clear()
        EventReporter.reportEvent("type", "remark", 5)
        EventReporter.reportPing()
        EventReporter.reportProperties(mapOf("a" to true), mapOf("b" to "x"))
        // the hidden keys are all ""
        assertEquals(listOf("""{"":"remark"}""", "{}", """{"a":true,"b":"x"}"""), EventSink.events.map { it.value.toString() })
    }
}
