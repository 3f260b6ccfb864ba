/*
 * Lets the user pick a video, audio or text file, checks storage permission first, then uploads
 * the chosen media and hands the resulting URL to the view model. A button click passes a type
 * code to handleSelection, which either opens a picker or asks for permission through
 * requestStoragePermission. Each picker is started with a request code, and onActivityResult uses
 * that code to route the returned URI to the matching handle method. Every handler that succeeds
 * ends in viewModel.addVideo, and the observed status LiveData shows a toast for each stage.
 * onResume separately shows or hides the overlay-permission button.
 */
package com.velnotix.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renrilin.stepaward.base.fragment.BaseFragment
import com.renrilin.stepaward.base.oss.OssManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blizzard.tool.utils.permission.PermissionGuideActivity
import com.renrilin.stepaward.module.main.bean.VdeioWenBean
import com.velnotix.databinding.FragmentTeleprompterBinding
import com.renrilin.stepaward.module.fragment.model.TeleprompterViewModel
import unnamed.LocalStore
import unnamed.MediaFileHelper
import unnamed.MediaInfoHelper
import unnamed.PermissionChecker
import unnamed.ViewExtensions

@Route(path =  "/teleprompter1/TeleprompterFragment")
class TeleprompterFragment : BaseFragment() {

    private lateinit var binding: FragmentTeleprompterBinding
    private val viewModel by viewModels<TeleprompterViewModel>()

    /**
     * handleSelection checks both of these permissions, but requestStoragePermission asks only for
     * WRITE_EXTERNAL_STORAGE.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Request code for the video picker; onActivityResult matches it, alongside the literal codes
     * 2 (audio), 3 (document) and 1023 (overlay settings).
     */
    private val requestVideo = 1

    override fun checkState(): Boolean {
       TODO("Not yet implemented")
    }

    override fun initialize() {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so onViewCreated and onResume rely on this assignment having run
        // first.
        binding = FragmentTeleprompterBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the button updates after the user comes back from the
        // overlay settings screen; below API 23 it is always shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(requireContext())) {
                ViewExtensions.hide(binding.btnOverlay)
            } else {
                ViewExtensions.show(binding.btnOverlay)
            }
        } else ViewExtensions.show(binding.btnOverlay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The codes "1", "2" and "3" must match the when branches in handleSelection and in the
        // requestStoragePermission callback.
        ViewExtensions.setOnClick(binding.btnVideo) { handleSelection("1") }
        ViewExtensions.setOnClick(binding.btnAudio) {
            handleSelection("2")
        }
        ViewExtensions.setOnClick(binding.btnText) { handleSelection("3") }
        ViewExtensions.setOnClick(binding.btnOverlay) { checkOverlayPermission() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.status.observe(viewLifecycleOwner, Observer {
            onStatusChanged(it)

        })

    }


    /**
     * A null bean or any status other than 1 (extracting), 2 (succeeded) or 3 (failed) shows no
     * toast.
     */
    private  fun onStatusChanged(bean: VdeioWenBean?){
        if (bean!=null){
            when(bean.status){
                1 -> {ToastUtils.showShort("正在提取中")}
                2 -> {ToastUtils.showShort("提取成功")}
                3 -> {ToastUtils.showShort("提取失败")}
                else->{}
            }

        }
    }

    /**
     * Does nothing below API 23 or when the permission is already granted; the package: URI opens
     * the settings page for this app only.
     */
    private fun checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(requireContext())) {
                ToastUtils.showShort("悬浮窗权限未开启")
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                    data = ("package:" + requireContext().packageName).toUri()
                }
                try {
                    startActivityForResult(intent, 1023)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showShort("无法自动跳转，请手动前往设置页面开启悬浮窗权限")
                }
            }
        }
    }

    /**
     * When permission is granted, an unknown type matches no branch and nothing happens.
     */
    private fun handleSelection(type: String) {
        val context = requireContext()
        if (PermissionChecker.hasPermissions(context, permissions)) {
            when (type) {
                "1" -> pickVideo()
                "2" -> {
                    pickAudio()
                }

                "3" -> {
                    pickDocument()
                }
            }
        } else {
            requestStoragePermission(type)
        }
    }

    // Intent 传入不同的 MIME type 和额外参数
    private fun pickDocument() {
        // Each branch uses request code 3, so all three API-level paths are routed to
        // handleTxtUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            startActivityForResult(intent, 3)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Android 4.4 (KitKat)+
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/*"
            }
            startActivityForResult(intent, 3)
        } else { // Android 4.3 及更早（非常老的设备）
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "application/*"
            }
            startActivityForResult(intent, 3)
        }
    }

    // 在返回的回调里处理文件
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick or a result with no data URI returns silently; this also means the 1023
        // branch runs only if the settings screen returns RESULT_OK with a URI.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data ?: return

            when (requestCode) {
                requestVideo -> handleVideoUri(uri)
                2 -> handleAudioUri(uri)
                3 -> handleTxtUri(uri)
                1023 -> onOverlayPermissionReturned()
            }
        }
    }

    private fun handleTxtUri(uri: Uri) {
        val path = MediaFileHelper.getPath(uri, requireActivity()) ?: return
        // The match ignores case, so "Notes.TXT" is accepted. A path that cannot be resolved ends
        // the method earlier with no message.
        if (!path.endsWith(".txt", true)) {
            Toast.makeText(context, "请选择 TXT 文件", Toast.LENGTH_SHORT).show()
            return
        }
        OssManager.uploadTxt(path, object : OssManager.TextCallback {

            override fun onResult(url: String) {
                // An empty URL from the upload is ignored, with no toast.
                if (!TextUtils.isEmpty(url)) {
                    viewModel.addVideo(
                        0,
                        "链接提取",
                        url
                    )

                }
            }
        })
        return
    }


    private fun getFilePath(uri: Uri): String? {
        // From Android 10 the work goes to MediaFileHelper.getPathQ; older versions read the DATA
        // column. use closes the cursor, and a null query result gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaFileHelper.getPathQ(requireActivity().contentResolver, uri, requireContext())
        } else {
            requireActivity().contentResolver?.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                ?.use {
                    it.moveToFirst()
                    it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                }
        }
    }

    private fun handleVideoUri(uri: Uri) {

        val path = getFilePath(uri) ?: return


        // The checks run in the order max duration, size, then min duration. For example, 200 s is
        // rejected as too long, 5 s as too short, and a 60 s, 30 MB video passes.
        val duration = MediaInfoHelper.getDuration(uri, requireActivity()) // 秒
        // toLong drops the fraction, so 50.9 MB becomes 50 and passes the size check.
        val sizeMB = MediaInfoHelper.getSize(requireContext(), uri).toLong() //Mb

        if (duration > 180) {
            ToastUtils.showShort("视频时长不能超过3分钟")
            return
        }

        if (sizeMB > 50) {
            ToastUtils.showShort("视频大小不能超过50M")
            return
        }
        if (duration < 10) {
            ToastUtils.showShort("视频时长太短,请重新选择")
            return
        }

        //path把视频提取出来音频
        val audio = "audio_" + System.currentTimeMillis() + ".mp3"

        // it is the path of the extracted audio. That file is deleted only after an upload returns
        // a non-empty URL, so a failed upload leaves it in place.
        MediaFileHelper.extractAudio(path, audio) {
            OssManager.uploadMusic(it, object : OssManager.TextCallback {

                override fun onResult(url: String) {
                    if (!TextUtils.isEmpty(url)) {
                        MediaFileHelper.delete(it)
                        viewModel.addVideo(
                            0,
                            "链接提取",
                            url
                        )
                    }
                }
            })
        }

    }

    private fun handleAudioUri(uri: Uri) {
        // Unlike video, audio is uploaded straight from its resolved path, with no duration or
        // size checks.
        val path = MediaFileHelper.getPath(uri, requireActivity()) ?: return
        OssManager.uploadMusic(path, object : OssManager.TextCallback {

            override fun onResult(url: String) {
                if (!TextUtils.isEmpty(url)) {
                    viewModel.addVideo(
                        0,
                        "链接提取",
                        url
                    )

                }
            }
        })
        return
    }

    private fun pickVideo() {
        // setDataAndType sets the data URI and the MIME type together.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
            setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        }
        startActivityForResult(intent, requestVideo)
    }

    private fun pickAudio() {
        // 优先使用 ACTION_PICK 打开音频选择器
        var intent = Intent(Intent.ACTION_PICK).apply {
            type = "audio/mpeg"
        }

        // 如果没有可用选择器，降级为 ACTION_GET_CONTENT
        if (intent.resolveActivity(requireActivity().packageManager) == null) {
            intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "audio/*"
            }
        }

        // 启动选择器
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, 2)
        } else {
            ToastUtils.showShort("没有可用的文件选择器")
        }
    }

    private fun requestStoragePermission(type: String) {
        // Once the user declines, this flag is stored and later taps only show the settings toast,
        // never the prompt. The same key string is used for both the read and the write.
        if (!LocalStore.getBoolean("tk_dev_denied_store_perimission", false)) {
            PermissionGuideActivity.requestPermission(
                requireActivity(),
                "为了能正常读取设备识别号码，保证您能正常保存图片、视频或缓存信息到手机上使用，我们会向系统申请“读取手机状态和身份、启用写入外部存储卡权限”。",
                { positive, granted, denied ->
                    if (positive) {
                        // After a positive answer the flow opens the same picker that
                        // handleSelection would have chosen.
                        when (type) {
                            "1" -> {
                                pickVideo()
                            }

                            "2" -> {
                                pickAudio()
                            }

                            "3" -> {
                                pickDocument()
                            }
                        }

                    } else {
                        LocalStore.put("tk_dev_denied_store_perimission", true)
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            ToastUtils.showShort("请先到设置页打开存储权限")
        }
    }

    private fun onOverlayPermissionReturned() {
    }


}
