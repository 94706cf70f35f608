/*
 * Shows a guide dialog anchored to the bottom of the screen, with a title, a description and a
 * muted looping video chosen by the GuideType passed in. setupContent fills the text and calls
 * startVideo, which installs a TextureView surface listener and prepares a MediaPlayer
 * asynchronously from a raw resource. Playback begins only once the player is prepared and a
 * Surface exists: handlePrepared starts it if the surface is already there, otherwise
 * onSurfaceTextureAvailable starts it because playWhenReady is set. updateVideoTransform rescales
 * the view whenever the video or view size becomes known, and onStop releases the player and the
 * surface.
 */
package com.quatator.robotlife.ui2.settings.mapEdit

import android.app.Dialog
import android.content.Context
import android.graphics.Matrix
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.databinding.DialogForbidAreaGuideBinding

/**
 * 地图编辑引导弹窗
 * 从底部弹出, 按引导类型展示标题、说明和循环播放的引导视频
 */
class ForbidAreaGuideDialog(
    context: Context,
    private val guideType: GuideType = GuideType.FORBID_AREA
) : Dialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Picks which of the four title, description and video sets setupContent shows.
     */
    enum class GuideType {
        FORBID_AREA, SPLIT, MERGE, CLEAN_ORDER
    }

    private lateinit var binding: DialogForbidAreaGuideBinding
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Wraps the TextureView's SurfaceTexture; it is null until the texture is available and again
     * after destruction or onStop.
     */
    private var surface: android.view.Surface? = null
    /**
     * Set once the player is prepared, so that a surface arriving later knows it should start
     * playback.
     */
    private var playWhenReady = false
    /**
     * Last known video size, zero until a prepared or size callback fires, and zero makes
     * updateVideoTransform do nothing.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Its signature matches View.OnClickListener, so setupContent can pass it as a function
     * reference.
     */
    private fun onCloseClick(view: android.view.View) {
        dismiss()
    }

    private fun onCancelClick(view: android.view.View) {
        dismiss()
    }

    /**
     * 处理视频尺寸改变回调
     */
    private fun handleVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // Stored so that later surface callbacks can recompute the transform with the current
        // video size.
        videoWidth = width
        videoHeight = height
        updateVideoTransform(width, height)
    }

    /**
     * 处理视频 Prepared 回调
     */
    private fun handlePrepared(mp: MediaPlayer) {
        // Set before the surface check, so that a missing surface still leads to playback in
        // onSurfaceTextureAvailable.
        playWhenReady = true
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight
        updateVideoTransform(mp.videoWidth, mp.videoHeight)
        surface?.let {
            mp.setSurface(it)
            mp.start()
        }
    }

    /**
     * 更新 TextureView 变换以维持视频比例 (居中完整显示)
     */
    private fun updateVideoTransform(videoW: Int, videoH: Int) {
        // The surface listener calls this with zeros before preparation finishes.
        if (videoW <= 0 || videoH <= 0) return
        if (!::binding.isInitialized) return
        val vW = binding.textureView.width
        val vH = binding.textureView.height
        // The view is not measured yet; onSurfaceTextureSizeChanged applies the transform later.
        if (vW <= 0 || vH <= 0) return

        val viewW = vW.toFloat()
        val viewH = vH.toFloat()
        val videoRatio = videoW.toFloat() / videoH.toFloat()
        var scaleX = 1.0f
        var scaleY = 1.0f

        // Example: a 1000x500 view (ratio 2) with 16:9 video (about 1.778) takes this branch, so
        // scaleX = 1.778*500/1000 ≈ 0.889. A 500x500 view instead gives scaleY = (500/1.778)/500 =
        // 0.5625.
        if (viewW / viewH > videoRatio) {
            scaleX = (videoRatio * viewH) / viewW
        } else {
            scaleY = (viewW / videoRatio) / viewH
        }
        val matrix = Matrix()
        // TextureView stretches content to fill the view, so shrinking one axis about the centre
        // restores the aspect ratio and keeps the video centred.
        matrix.setScale(scaleX, scaleY, viewW / 2f, viewH / 2f)
        binding.textureView.setTransform(matrix)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogForbidAreaGuideBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // 设置为底部弹出
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
        }

        // Must come after setContentView, because it uses the binding.
        setupContent()
    }

    override fun onStop() {
        super.onStop()
        // Keeps a failing stop or release from skipping the surface cleanup below.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Released after the player, so the player no longer renders into it.
        surface?.release()
        surface = null
    }

    private fun setupContent() {
        binding.ivClose.setOnClickListener(::onCloseClick)

        val (titleRes, descRes, videoRes) = when (guideType) {
            GuideType.FORBID_AREA -> Triple(
                R.string.set_restricted_areas,
                R.string.text_set_no_go_zone_guide_desc,
                R.raw.video_guide_forbid
            )

            GuideType.SPLIT -> Triple(
                R.string.text_guide_split_room_title,
                R.string.text_guide_split_room_desc,
                R.raw.video_guide_split
            )

            GuideType.MERGE -> Triple(
                R.string.text_guide_merge_room_title,
                R.string.text_guide_merge_room_desc,
                R.raw.video_guide_merge
            )

            GuideType.CLEAN_ORDER -> Triple(
                R.string.text_clean_sequence,
                R.string.text_guide_clean_order_desc,
                R.raw.video_guide_clean_order
            )
        }

        binding.tvTitle.text = UIUtils.getString(titleRes)
        binding.tvDesc.text = UIUtils.getString(descRes)

        // Only the forbid-area guide left-aligns its description and shows the extra tip.
        if (guideType == GuideType.FORBID_AREA) {
            binding.tvDesc.gravity = Gravity.START
            binding.tvTip.visibility = View.VISIBLE
        } else {
            binding.tvDesc.gravity = Gravity.CENTER
            binding.tvTip.visibility = View.GONE
        }

        startVideo(videoRes)
    }

    private fun startVideo(videoRes: Int) {
        binding.textureView.surfaceTextureListener =
            object : android.view.TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    st: android.graphics.SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // Frees any Surface left from an earlier texture before wrapping the new one.
                    surface?.release()
                    surface = android.view.Surface(st)
                    mediaPlayer?.setSurface(surface)
                    // Uses the stored size, so nothing changes until the player has reported
                    // dimensions.
                    updateVideoTransform(videoWidth, videoHeight)

                    // Covers the case where preparation finished before the surface existed.
                    if (playWhenReady) {
                        try {
                            mediaPlayer?.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    st: android.graphics.SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    updateVideoTransform(videoWidth, videoHeight)
                }

                // Detaches the player so it stops drawing into the released surface; returning
                // true lets TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(st: android.graphics.SurfaceTexture): Boolean {
                    surface?.release()
                    surface = null
                    try {
                        mediaPlayer?.setSurface(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }

                override fun onSurfaceTextureUpdated(st: android.graphics.SurfaceTexture) {}
            }

        try {
            // Without a descriptor no player is created; other failures fall to the catch below.
            val afd = context.resources.openRawResourceFd(videoRes) ?: return
            mediaPlayer = MediaPlayer().apply {
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // The player does not need the descriptor after setDataSource returns, so it is
                // closed here.
                afd.close()
                isLooping = true
                setVolume(0f, 0f)
                setOnVideoSizeChangedListener { mp, width, height ->
                    handleVideoSizeChanged(mp, width, height)
                }
                setOnPreparedListener { mp ->
                    handlePrepared(mp)
                }
                // Returns at once; handlePrepared runs from the prepared listener when the player
                // is ready.
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
