/*
 * Checks OssManager's first use against the local servers. With no client or token, uploads end at
 * once with an empty result while the client is set up in the background. Once the client exists,
 * a failed put also gives an empty string. Reflection resets the static client and token before
 * each test, so every run starts cold.
 */
package com.renrilin.stepaward.base.oss

import com.renrilin.stepaward.TestSupport
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OssManagerTest {
    private fun field(name: String) = OssManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Before
    fun setUp() {
        TestSupport.startServers()
        field("client").set(null, null)
        field("token").set(null, null)
    }

    @Test
    fun firstUploadOnlyStartsTheClientAndAFailedPutGivesEmpty() {
        val file = File.createTempFile("notes", ".txt").apply { writeText("hello") }
        // Callbacks may arrive on other threads, hence a concurrent list.
        val results = CopyOnWriteArrayList<String>()
        val callback = object : OssManager.TextCallback { override fun onResult(url: String) { results += url } }
        // an image upload before the client exists ends with no address
        OssManager.uploadImage(file.path, object : OssManager.PathCallback { override fun onResult(path: String) { results += path } })
        // Waiting for the image callback first keeps the results in call order.
        TestSupport.waitFor { results.size == 1 }
        OssManager.uploadTxt(file.path, callback)
        assertEquals(listOf("", ""), results)
        // Setup finishes in the background: first the token is fetched, then the client exists.
        TestSupport.waitFor { field("token").get(null) != null }
        assertEquals("stepaward", (field("token").get(null) as OssTokenBean).bucket)
        assertNotNull(field("client").get(null))
        OssManager.uploadTxt(file.path, callback)
        TestSupport.waitFor { results.size == 3 }
        assertEquals("", results[2])
    }
}
