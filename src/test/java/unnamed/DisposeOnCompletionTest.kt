/*
 * A DisposeOnCompletion registered on a Job disposes its handle once, when that job completes, and
 * not before.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import org.junit.*
import org.junit.Assert.*

class DisposeOnCompletionTest {
    @Test
    fun disposesWhenJobCompletes() {
        val job = Job()
        var disposed = 0
        @Suppress("UNCHECKED_CAST")
        job.invokeOnCompletion(DisposeOnCompletion(job, DisposableHandle { disposed++ }) as (Throwable?) -> Unit)
        assertEquals(0, disposed)
        job.complete()
        assertEquals(1, disposed)
    }
}
