/*
 * Uploads local files (PDF, image, video, text, music) to object storage through one OSSClient
 * built from a temporary STS token fetched over HTTP. Each public upload launches a coroutine on
 * the shared scope and switches to the IO dispatcher. It then waits for the token-expiry check and
 * builds a PutObjectRequest keyed by the token's prefix, a path segment and the current time. The
 * SDK's async put is awaited through a suspend wrapper. The caller's callback gets the resulting
 * URL, or an empty string on failure. client and token are shared state set together by
 * applyToken, and until initOss has finished every upload reports an empty string.
 */
package com.renrilin.stepaward.base.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.Utils
import com.blizzard.tool.network.response.IResponse
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AppSuffix
import unnamed.HttpCaller
import unnamed.JsonBody
import unnamed.PathResolver
import unnamed.PathSegment
import unnamed.RequestFactory

/**
 * A singleton, so client and token are process-wide and shared by every caller of every upload
 * method.
 */
object OssManager {

    // 图片、PDF 上传回调接口
    interface PathCallback {
        /**
         * Receives the uploaded file's URL, or an empty string when the client is not ready or the
         * put failed.
         */
        fun onResult(path: String)
    }


    /**
     * 视频上传回调
     */
    interface VideoCallback {
        /**
         * Called from the SDK's progress callback with the bytes sent so far and the total file
         * size; only uploadVideo wires it up.
         */
        fun onProgress(bytesWritten: Long, totalSize: Long)
        /**
         * Despite the parameter name, receives the URL string that putObjectSuspend builds from
         * the object key, or an empty string on failure.
         */
        fun onComplete(objectKey: String)
    }

    interface TextCallback {
        /**
         * Used by uploadTxt and uploadMusic, which report an empty string at once if the client
         * has not been initialised.
         */
        fun onResult(url: String)
    }


    /**
     * MainScope defaults to the main dispatcher, but every launch here overrides it with
     * Dispatchers.Default; nothing here cancels this scope.
     */
    private val scope = MainScope()
    /**
     * Stays null until applyToken runs after a successful token fetch; each applyToken call
     * replaces it with a new client.
     */
    private var client: OSSClient? = null
    /**
     * Holds the bucket, key prefix, expiration and credentials; updateOssClient swaps it when the
     * token nears expiry.
     */
    private var token: OssTokenBean? = null

    /**
     * 上传 PDF
     */
    fun uploadPdf(pdfFilePath: String, callback: PathCallback) {
        // The callback below runs on a Default-dispatcher thread, not the main thread.
        scope.launch(Dispatchers.Default) {

            val pdfUrl = uploadPdfAsync(pdfFilePath)

            // A failed upload yields null, which is mapped to an empty string, so callers must
            // test for empty rather than null.
            callback.onResult(pdfUrl ?: "")

        }
    }

    /**
     * 上传图片
     */
    fun uploadImage(imageFilePath: String, callback: PathCallback) {
        scope.launch(Dispatchers.Default) {

            val imageUrl = uploadImageAsync(imageFilePath)

            callback.onResult(imageUrl ?: "")

        }
    }


    /**
     * 上传视频
     */
    fun uploadVideo(videoFilePath: String, callback: VideoCallback) {
        scope.launch(Dispatchers.Default) {

            // Progress is reported through the same callback while this suspends; onComplete fires
            // only after the put has finished or failed.
            val videoUrl = uploadVideoAsync(videoFilePath, callback)

            callback.onComplete(videoUrl ?: "")

        }
    }

    fun uploadTxt(path: String, callback: TextCallback) {

        // 尝试获取 Token（若尚未初始化）
        if (client == null || token == null) {

            PathResolver.resolve("")
            PathResolver.resolve("")
            // 初始化 OSS
            initOss()

            // initOss is launched but not awaited, so this call reports an empty string
            // immediately; a later call can succeed once the launched init has set both fields.
            callback.onResult("")
            return
        }


        // Only reached when both client and token are set.
        scope.launch(Dispatchers.Default) {
            val txtUrl = uploadTxtAsync(path)

            callback.onResult(txtUrl ?: "")
        }

    }

    fun uploadMusic(path: String, callback: TextCallback) {

        // 尝试获取 Token（若尚未初始化）
        if (client == null || token == null) {
            // 初始化 OSS
            PathResolver.resolve("")
            PathResolver.resolve("")
            // As in uploadTxt, initialisation runs in the background, and this call ends with an
            // empty result.
            initOss()
            callback.onResult("")
            return
        }


        scope.launch(Dispatchers.Default) {
            val musicUrl = uploadMusicAsync(path)

            callback.onResult(musicUrl ?: "")
        }


    }


    /* ---------------- 私有方法 ---------------- */

    private suspend fun uploadTxtAsync(path: String): String? =
        withContext(Dispatchers.IO) {
            // updateOssClient launches a separate job; join suspends until its expiry check and
            // any token refresh finish, so the request below uses current credentials.
            updateOssClient().join()

            // 使用当前时间生成唯一的文件名
            val timeStamp = System.currentTimeMillis()
            val app = Utils.getApp()

            // For a prefix "up/" and segment "doc" at time 1700000000000, the key starts
            // "up/doc/1700000000000", followed by the app suffix and a resolved tail.
            val objectKey = token?.objectKey + PathSegment.get() + "/" + timeStamp + AppSuffix.get(app) + PathResolver.resolve("")

            val putRequest: PutObjectRequest =
                PutObjectRequest(token?.bucket, objectKey, path).apply {
                    setProgressCallback { _, cur, total ->
                        PathResolver.resolve("")
                        PathResolver.resolve("") + cur + PathResolver.resolve("") + total
                    }
                    // Attaches the PublicRead canned ACL as a header value, plus one more resolved
                    // header, on the uploaded object.
                    metadata = ObjectMetadata().apply {
                        setHeader(
                            PathResolver.resolve(""),
                            CannedAccessControlList.PublicRead
                        )
                        setHeader(PathResolver.resolve(""), PathResolver.resolve(""))
                    }
                }

            // Suspends until the SDK callback resumes; null means the client was missing or the
            // put failed.
            val result = putObjectSuspend(putRequest)

            PathResolver.resolve("")
            PathResolver.resolve("") + result

            result

        }

    private suspend fun uploadImageAsync(imageFilePath: String): String? =
        withContext(Dispatchers.IO) {
            // Same refresh-then-upload order as uploadTxtAsync.
            updateOssClient().join()

            // 使用当前时间生成唯一的文件名
            val timeStamp = System.currentTimeMillis()
            val app = Utils.getApp()
            val objectKey =
                token?.objectKey + PathSegment.get() + "/" + timeStamp + AppSuffix.get(app) + PathResolver.resolve("")

            val putRequest: PutObjectRequest =
                PutObjectRequest(token?.bucket, objectKey, imageFilePath).apply {
                    setProgressCallback { _, cur, total ->
                        PathResolver.resolve("")
                        PathResolver.resolve("") + cur + PathResolver.resolve("") + total
                    }
                    metadata = ObjectMetadata().apply {
                        setHeader(
                            PathResolver.resolve(""),
                            CannedAccessControlList.PublicRead
                        )
                        setHeader(PathResolver.resolve(""), PathResolver.resolve(""))
                    }
                }

            val result = putObjectSuspend(putRequest)

            PathResolver.resolve("")
            PathResolver.resolve("")

            result

        }

    private suspend fun uploadPdfAsync(pdfFilePath: String): String? =
        withContext(Dispatchers.IO) {
            // Same refresh-then-upload order as uploadTxtAsync.
            updateOssClient().join()

            // 使用当前时间生成唯一的文件名
            val timeStamp = System.currentTimeMillis()
            val app = Utils.getApp()
            val objectKey =
                token?.objectKey + PathSegment.get() + "/" + timeStamp + AppSuffix.get(app) + PathResolver.resolve("")

            val putRequest: PutObjectRequest =
                PutObjectRequest(token?.bucket, objectKey, pdfFilePath).apply {
                    setProgressCallback { _, cur, total ->
                        PathResolver.resolve("")
                        PathResolver.resolve("") + cur + PathResolver.resolve("") + total
                    }
                    metadata = ObjectMetadata().apply {
                        setHeader(
                            PathResolver.resolve(""),
                            CannedAccessControlList.PublicRead
                        )
                        setHeader(PathResolver.resolve(""), PathResolver.resolve(""))
                    }
                }

            val result = putObjectSuspend(putRequest)

            PathResolver.resolve("")
            PathResolver.resolve("")

            result

        }

    private suspend fun uploadMusicAsync(path: String): String? =
        withContext(Dispatchers.IO) {
            // Same refresh-then-upload order as uploadTxtAsync.
            updateOssClient().join()

            val timeStamp = System.currentTimeMillis()
            val app = Utils.getApp()
            val objectKey =
                token?.objectKey + PathSegment.get() + "/" + timeStamp + AppSuffix.get(app) + PathResolver.resolve("")

            val putRequest: PutObjectRequest =
                PutObjectRequest(token?.bucket, objectKey, path).apply {
                    setProgressCallback { _, cur, total ->
                        PathResolver.resolve("")
                        PathResolver.resolve("") + cur + PathResolver.resolve("") + total
                    }
                    metadata = ObjectMetadata().apply {
                        setHeader(
                            PathResolver.resolve(""),
                            CannedAccessControlList.PublicRead
                        )
                        setHeader(PathResolver.resolve(""), PathResolver.resolve(""))
                    }
                }

            val result = putObjectSuspend(putRequest)

            PathResolver.resolve("")
            PathResolver.resolve("") + result

            result

        }

    private suspend fun uploadVideoAsync(path: String, callback: VideoCallback): String? =
        withContext(Dispatchers.IO) {
            updateOssClient().join()

            // 使用当前时间生成唯一的文件名
            val timeStamp = System.currentTimeMillis()
            val app = Utils.getApp()
            val objectKey =
                token?.objectKey + PathSegment.get() + "/" + timeStamp + AppSuffix.get(app) + PathResolver.resolve("")

            val putRequest: PutObjectRequest =
                PutObjectRequest(token?.bucket, objectKey, path).apply {
                    // The property assignment further down replaces this callback, so only the
                    // VideoCallback receives progress for videos.
                    setProgressCallback { _, cur, total ->
                        PathResolver.resolve("")
                        PathResolver.resolve("") + cur + PathResolver.resolve("") + total
                    }
                    metadata = ObjectMetadata().apply {
                        setHeader(
                            PathResolver.resolve(""),
                            CannedAccessControlList.PublicRead
                        )
                        setHeader(PathResolver.resolve(""), PathResolver.resolve(""))
                    }
                    // 设置进度回调
                    progressCallback = com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                        // 更新进度
                        callback.onProgress(currentSize, totalSize)
                    }
                }

            // The URL or null goes back to uploadVideo, which calls onComplete after the last
            // progress report.
            val result = putObjectSuspend(putRequest)

            PathResolver.resolve("")
            PathResolver.resolve("")

            result

        }

    /**
     * Suspend 包装 1：获取 STS Token
     */
    private suspend fun fetchToken(): OssTokenBean? = suspendCoroutine { cont ->
        val url = PathResolver.resolve("")

        // Posts an empty JSON body; TokenCallback resumes the suspended caller exactly once, with
        // the bean or null.
        HttpCaller.of(RequestFactory.build(url))
            .execute(
                JsonBody(JSONObject()),
                TokenCallback(cont)
            )

    }

    /**
     * Adapts the HTTP response interface to a coroutine continuation, so fetchToken can be
     * awaited.
     */
    private class TokenCallback(
        private val cont: kotlin.coroutines.Continuation<OssTokenBean?>
    ) : IResponse<OssTokenBean> {

        override fun onSuccess(bean: OssTokenBean) {
            cont.resume(bean)

        }

        override fun onFailure(code: String?, msg: String?) {
            PathResolver.resolve("")
            PathResolver.resolve("") + code + PathResolver.resolve("") + msg
            // Resuming with null rather than throwing lets initOss and updateOssClient simply skip
            // applying a token.
            cont.resume(null)
        }
    }

    /**
     * Suspend 包装 2：PutObject
     */
    private suspend fun putObjectSuspend(request: PutObjectRequest): String? = suspendCoroutine {
        // If client is null the safe call yields null and the elvis branch resumes with null, so
        // the coroutine never stays suspended.
        client?.asyncPutObject(request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    PathResolver.resolve("")
                    PathResolver.resolve("") + request?.objectKey
                    // The URL is built from a resolved prefix and the request's object key, not
                    // from anything in PutObjectResult.
                    val url =
                        PathResolver.resolve("") + request?.objectKey
                    it.resume(url)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    e: ClientException?, e1: ServiceException?
                ) {
                    // Resumes first; the exceptions are only logged afterwards, and each path
                    // resumes the continuation once.
                    it.resume(null)
                    if (e != null) {
                        e.printStackTrace()
                    }
                    if (e1 != null) {
                        PathResolver.resolve("")
                        e1.errorCode
                        PathResolver.resolve("")
                        e1.requestId
                        PathResolver.resolve("")
                        e1.hostId
                        PathResolver.resolve("")
                        e1.rawMessage
                    }
                }
            }) ?: it.resume(null)
    }

    /**
     * 每次调用都检查 Token，若即将过期则自动刷新
     */
    private fun updateOssClient() = scope.launch(Dispatchers.Default) {

        // Before initOss has finished there is nothing to refresh; the upload then goes on and
        // ends with a null client.
        if (client == null || token == null) {
            PathResolver.resolve("")
            PathResolver.resolve("")
            return@launch
        }
        // The expiration text is parsed with a resolved pattern and time zone; a missing or
        // unparsable value makes this throw and ends the launched job.
        val df = SimpleDateFormat(PathResolver.resolve("")).apply {
            timeZone = TimeZone.getTimeZone(PathResolver.resolve(""))
        }
        val expSec = df.parse(token?.expiration)?.time!! / 1000
        val nowSec = DateUtil.getFixedSkewedTimeMillis() / 1000
        // Uses the SDK's skew-adjusted clock; with an expiry of 1,000,000 s a refresh happens once
        // now passes 999,700 s.
        if (nowSec > expSec - 300) {                // 提前 5 min 刷新
            val newToken = fetchToken()
            // On success the existing client keeps running with a new credential provider and
            // token is replaced; on a null fetch both are kept.
            newToken?.let { t ->
                client?.updateCredentialProvider(
                    OSSStsTokenCredentialProvider(t.accessKeyId, t.accessKeySecret, t.securityToken)
                )
                token = t
                PathResolver.resolve("")
                PathResolver.resolve("")
            }
        }
    }

    /**
     * 客户端初始化（或刷新 Token）
     */
    fun initOss() = scope.launch(Dispatchers.Default) {
        PathResolver.resolve("")
        PathResolver.resolve("")
        // initOss returns its Job; callers such as uploadTxt do not join it, and calling it again
        // rebuilds the client.
        val fetchedToken = fetchToken()
        PathResolver.resolve("")
        PathResolver.resolve("") + fetchedToken?.accessKeyId +
                PathResolver.resolve("") + fetchedToken?.accessKeySecret +
                PathResolver.resolve("") + fetchedToken?.securityToken

        // A failed fetch leaves client and token as they were.
        fetchedToken?.let { applyToken(it) }
    }

    /**
     * Builds a fresh client against the endpoint carried in the token, so a changed endpoint also
     * takes effect here.
     */
    private fun applyToken(t: OssTokenBean) {
        val endpoint = t.endpoint
        val accessKeyId = t.accessKeyId
        val accessKeySecret = t.accessKeySecret
        val securityToken = t.securityToken

        val config = ClientConfiguration().apply {
            // 15-second connect and socket timeouts, at most 5 parallel requests, and 2 retries on
            // error.
            connectionTimeout = 15_000
            socketTimeout = 15_000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        val credential =
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)

        // Both fields come from the same bean; uploadTxt and uploadMusic need both non-null before
        // they upload.
        client = OSSClient(Utils.getApp(), endpoint, credential, config)
        token = t

        PathResolver.resolve("")
        PathResolver.resolve("")
    }

}
