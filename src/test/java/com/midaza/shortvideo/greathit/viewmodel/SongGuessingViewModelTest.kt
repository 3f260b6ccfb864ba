/*
 * Starts the local servers, asks the view model for the songs of its category, and checks that it
 * publishes the server's four titles in order.
 */
package com.midaza.shortvideo.greathit.viewmodel

import com.renrilin.stepaward.TestSupport
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SongGuessingViewModelTest {
    @Test
    fun loadsTheSongsOfItsCategory() {
        TestSupport.startServers()
        val vm = SongGuessingViewModel()
        vm.loadSongs()
        TestSupport.waitFor { vm.videoList.value != null }
        assertEquals(listOf("Quiet Harbor", "Cardboard Moon", "Honey Fields", "Late Train North"), vm.videoList.value!!.map { it.title })
    }
}
