/*
 * Loads pages of songs through the view model from the local app server, which is started before
 * each test, waiting on the main looper until videoList is set. The first test pages through the
 * four-song catalogue. The second swaps in a server that answers a malformed page and then an
 * empty one, and checks that the list is not touched.
 */
package com.midaza.shortvideo.greathit.viewmodel

import com.renrilin.stepaward.TestSupport
import com.renrilin.stubs.AppServer
import com.sun.net.httpserver.HttpServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import unnamed.AppConfig
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class PractiseViewModelTest {
    private val vm = PractiseViewModel()

    @Before
    fun setUp() = TestSupport.startServers()

    private fun load(): List<String?> {
        // videoList is cleared first, so waiting for a non-null value sees this load's answer
        // rather than the previous one.
        vm.videoList.value = null
        vm.loadPage()
        TestSupport.waitFor { vm.videoList.value != null }
        return vm.videoList.value!!.map { it.title }
    }

    @Test
    fun loadsPageOneThenPageTwo() {
        assertEquals(listOf("Paper Boats", "Lantern Street", "Tin Roof Rain", "Seven Bicycles"), load())
        // page 2 of 30 songs lies past the four songs
        assertEquals(emptyList<String>(), load())
        // Each load moves the page on, so two loads leave pageNum at 3.
        assertEquals(3, vm.pageNum)
    }

    @Test
    fun badPageLeavesListUnchanged() {
        // no RSA blocks in Base64, then none at all: "", no page
        val pages = ConcurrentLinkedQueue(listOf("bad", ""))
        val seen = mutableListOf<Int?>()
        vm.videoList.value = emptyList()
        // observeForever records every value set, so any value set from the bad pages would appear
        // as an extra entry.
        vm.videoList.observeForever { seen += it?.size }
        AppServer.stop()
        val server = HttpServer.create(InetSocketAddress(AppConfig.get("app.server.port").toInt()), 0)
        server.createContext("/") {
            // Each request gets the head of the queue as its data and removes it after replying,
            // so the two loads see "bad" and then "".
            val body = """{"code":"0","data":"${pages.peek()}"}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.write(body)
            it.close()
            pages.poll()
        }
        server.start()
        try {
            vm.loadPage()
            vm.loadPage()
            TestSupport.waitFor { pages.isEmpty() }
        } finally {
            server.stop(0)
            // The usual server is restored, so the third load gets the real first page of four.
            AppServer.start()
        }
        vm.loadPage()
        TestSupport.waitFor { seen.size > 1 }
        // nothing before the next answer, still page 1
        assertEquals(listOf(0, 4), seen)
    }
}
