/*
 * Turns a media path into the starting VideoInfo and ClipInfo and publishes both through LiveData.
 * setData reads the duration, picks the first minute or the whole video as the clip, and sets the
 * thumbnail spacing and count.
 */
package com.tuya.smart.tuyasmart_videocutter.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tuya.smart.tuyasmart_videocutter.Config
import com.tuya.smart.tuyasmart_videocutter.bean.ClipInfo
import com.tuya.smart.tuyasmart_videocutter.bean.VideoInfo
import com.tuya.smart.tuyasmart_videocutter.helper.getVideoDuration
import java.io.IOException
import kotlin.math.ceil

class ClipManager(private val context: Context) {

    val videoInfoLD = MutableLiveData<VideoInfo>()
    val videoClipLD = MutableLiveData<ClipInfo>()

    /**
     * postValue is asynchronous, so right after setData these getters can still return null or the
     * previous value.
     */
    fun getVideoInfo(): VideoInfo? = videoInfoLD.value

    fun getVideoClip(): ClipInfo? = videoClipLD.value

    @Throws(IOException::class)
    fun setData(mediaPath: String) {
        val videoInfo = VideoInfo()
        videoInfo.mMediaPath = mediaPath
        videoInfo.duration = getVideoDuration(context,videoInfo.mMediaPath)

        val clipInfo = ClipInfo()
        clipInfo.startClipMillSec = 0
        // A 90,000 ms video is clipped to 0–60,000 ms and gets ceil(90,000 / Config.thumbGap)
        // thumbnails.
        if(videoInfo.duration > 60000L){
            clipInfo.endClipMillSec = 60000L
            videoInfo.thumbGap = Config.thumbGap
            videoInfo.thumbCount = ceil(videoInfo.duration * 1.0f / videoInfo.thumbGap)
                .toInt()
        }else{
            clipInfo.endClipMillSec = videoInfo.duration
            // A 45,000 ms video gets 10 thumbnails 4,500 ms apart; below 10 ms the gap truncates
            // to 0.
            videoInfo.thumbGap = (videoInfo.duration / 10).toInt()
            videoInfo.thumbCount = 10
        }

        videoInfoLD.postValue(videoInfo)
        videoClipLD.postValue(clipInfo)
    }
}
