/*
 * Plays PCM audio from local files through one shared AudioTrackPlayer, including files that a
 * stream is still writing. startPlayAudio restarts the player, and handleAudioPlayback then makes
 * the file current, interrupts the previous file and opens a FilePlaybackContext.
 * readAndPlayFileChunk submits a loop to a single worker thread, and the loop feeds fixed-size
 * frames to the player until data runs out. handleReceivedAudio records stream packets and END
 * flags and triggers more reading for the current file. currentPlayingFilePath is guarded by
 * playbackLock; per-file contexts sit in concurrent maps, and their flags are volatile so caller
 * threads and the worker see each other's changes.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.loguploader.util.DebugLog
import com.calverex.sdk.aistream.DebugLogMulti
import com.calverex.sdk.aistream.ErrorLog
import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.common.utils.L
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.ClosedChannelException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A process-wide singleton, so every caller shares one player, one worker thread and one current
 * file.
 */
object StreamPlayManager : IStreamPlayManager {
    private const val TAG = "ai_stream_StreamPlayManager"

    // 音频播放器实例
    private val audioPlayer = AudioTrackPlayer.getInstance()

    // 用于文件读取的后台线程池
    private var fileReadExecutor: ExecutorService? = null

    // 文件读取线程的工厂方法
    @JvmStatic
    fun createFileReaderThread(runnable: Runnable): Thread {
        // Used as the thread factory in getOrCreateExecutor, so every file read task runs on a
        // thread with this name at normal priority.
        return Thread(runnable, "AudioStream-FileReader").apply {
            priority = Thread.NORM_PRIORITY
        }
    }

    // 当前播放状态
    private var currentPlayingFilePath: String? = null

    // 同步对象，用于所有对 currentPlayingFilePath 的访问
    private val playbackLock = Any()

    // 跟踪文件读取状态的数据类
    data class FilePlaybackContext(
        val randomAccessFile: RandomAccessFile,
        val audioInfo: StreamAudio,
        val callback: AudioPlayCallback,
        @Volatile var lastPosition: Long = 0,
        @Volatile var isCompleted: Boolean = false, // 标记该文件的流是否已完成 (STREAM_END)
        @Volatile var isInterrupted: Boolean = false, // 标记该文件播放是否被主动停止 (如STOP_PLAY)
        @Volatile var isProcessing: Boolean = false // 标记当前是否正在处理该文件的读取和播放
    )

    // 文件路径与播放上下文的映射
    private val fileReaderMap = ConcurrentHashMap<String, FilePlaybackContext>()
    /**
     * startFilePlayback treats paths in this set as streaming. handleReceivedAudio adds a path and
     * only destroy removes it, so a file that received one stream packet stays streaming when it
     * is replayed later.
     */
    private val filePathSet = CopyOnWriteArraySet<String>() // 存储所有见过的filePath
    /**
     * Holds paths whose END packet (streamFlag 3) has arrived, even before any playback began;
     * startFilePlayback reads it to start such a file as already complete. Only destroy clears it.
     */
    private val completedStreamedFiles = ConcurrentHashMap<String, Boolean>() // 存储已完成的流式文件

    /**
     * These three fields cache the last known audio format from packets. They fill gaps in later
     * packets and in startPlayAudio, and each stays null until some packet carries that field.
     */
    private var mSampleRate: Int? = null
    private var mChannels: Int? = null
    private var mBitWidth: Int? = null

    /**
     * Releases one file's context and chooses which callback fires. A passed context is used as
     * is; otherwise the context mapped to filePath is removed from the map. If interrupted and
     * triggerErrorCallback is false, onPlayFinish fires. If interrupted and the reason is exactly
     * "Playback interrupted.", no callback fires. Any other error calls onPlayError(39001). A
     * normal end calls signalDataComplete so the player drains its buffer.
     */
    private fun cleanupFilePlayback(filePath: String, contextToCleanup: FilePlaybackContext?, triggerErrorCallback: Boolean, reason: String) {
        val currentContext = contextToCleanup ?: fileReaderMap.remove(filePath)

        if (currentContext != null) {
            if (contextToCleanup != null) {
                // The two-argument remove deletes the entry only while it still maps to this
                // context, so a newer context already stored for the same path survives.
                fileReaderMap.remove(filePath, currentContext)
            }

            try {
                currentContext.randomAccessFile.close()
                L.d(TAG, "Closed RandomAccessFile for $filePath. Reason: $reason")
            } catch (e: Exception) {
                L.e(TAG, "Error closing file reader for $filePath", e)
            }

            if (currentContext.isInterrupted && (!triggerErrorCallback || reason == "Playback interrupted.")) {
                if (currentContext.isInterrupted && !triggerErrorCallback) {
                    currentContext.callback.onPlayFinish()
                }
            } else if (triggerErrorCallback) {
                currentContext.callback.onPlayError(39001, reason)
            } else {
                // 通知音频播放器数据已完成，应该播放剩余的缓冲区
                audioPlayer.signalDataComplete()
            }
        } else {
            DebugLogMulti.log("cleanupFilePlayback: No context found for ", filePath, " or already cleaned up. Reason: ", reason, TAG)
        }

        // Only the current file's cleanup clears currentPlayingFilePath; if the path has already
        // moved to another file, the player is left alone. Only error-type cleanups stop the
        // player.
        synchronized(playbackLock) {
            if (currentPlayingFilePath == filePath) {
                currentPlayingFilePath = null
                L.d(TAG, "Cleared currentPlayingFilePath: $filePath")
                if (triggerErrorCallback) {
                    audioPlayer.stopPlay() // Stop player if current file had error or stopped
                    L.d(TAG, "Player stopped due to error in current file: $filePath")
                }
            }
        }
    }

    /**
     * Entry point for new stream data. It checks only that the context exists and is not
     * interrupted; readAndPlayFileChunk drops the call if a read task is already marked as
     * processing.
     */
    private fun continueFilePlayback(filePath: String) {
        DebugLog.log("continueFilePlayback for ", filePath, TAG)
        val context = fileReaderMap[filePath]
        if (context == null) {
            L.w(TAG, "No context for $filePath in continueFilePlayback, likely stopped or finished.")
            return
        }

        if (context.isInterrupted) {
            AudioDebugLog.log("File ", filePath, " is marked interrupted, not continuing. Cleanup will occur in its task.", TAG)
            return
        }
        readAndPlayFileChunk(filePath)
    }

    /**
     * Packets with streamFlag 1 update the cache. Other packets get their missing fields filled in
     * place from the cache, but only once all three values are cached. Example: a flag 1 packet
     * with sampleRate 24000, channels null and bitDepth 16 caches 24000 and 16 but leaves
     * mChannels null, so later packets are not filled.
     */
    private fun dealAudioParams(audioData: StreamAudio) {
        if (audioData.streamFlag == 1) {
            val sampleRate = audioData.sampleRate ?: mSampleRate ?: 16000
            // Any channel count other than 1, such as 2, falls back to the cached count or to 1.
            val channels = if (audioData.channels == 1) 1 else mChannels ?: 1
            val bitDepth = audioData.bitDepth ?: mBitWidth ?: 16
            if (audioData.sampleRate != null) mSampleRate = sampleRate
            if (audioData.channels != null) mChannels = channels
            if (audioData.bitDepth != null) mBitWidth = bitDepth
        } else {
            if (mSampleRate != null && mChannels != null && mBitWidth != null) {
                audioData.sampleRate = audioData.sampleRate ?: mSampleRate
                audioData.channels   = audioData.channels   ?: mChannels
                audioData.bitDepth   = audioData.bitDepth   ?: mBitWidth
            }
        }
    }

    /**
     * Resolves the format the same way as dealAudioParams, whatever the streamFlag, and returns
     * what startPlayAudio passes to initPlayer. Defaults are 16000 Hz, 1 channel and 16 bit;
     * fields present on the packet also overwrite the cache.
     */
    private fun getAudioTriple(audio: StreamAudio): Triple<Int, Int, Int> {
        val sampleRate = audio.sampleRate ?: mSampleRate ?: 16000
        val channels = if (audio.channels == 1) 1 else mChannels ?: 1
        val bitDepth = audio.bitDepth ?: mBitWidth ?: 16

        // 保存这些参数，以便后续使用
        if (audio.sampleRate != null) mSampleRate = sampleRate
        if (audio.channels != null) mChannels = channels
        if (audio.bitDepth != null) mBitWidth = bitDepth

        return Triple(sampleRate, channels, bitDepth)
    }

    /**
     * Reuses the worker unless destroy shut it down. With one thread, the read tasks of all files
     * run one after another in submit order.
     */
    private fun getOrCreateExecutor(): ExecutorService {
        return fileReadExecutor?.takeIf { !it.isShutdown && !it.isTerminated } ?: run {
            Executors.newSingleThreadExecutor(::createFileReaderThread).also { fileReadExecutor = it }
        }
    }

    /**
     * Called by startPlayAudio after the player has been restarted. A request for the file that is
     * already current only reports onPlayStart again and keeps that file's read position.
     */
    private fun handleAudioPlayback(audio: StreamAudio, callback: AudioPlayCallback) {
        val filePath = audio.filePath
        if (filePath.isNullOrEmpty()) {
            L.w(TAG, "startPlayAudio: No filePath provided in audio data.")
            callback.onPlayError(31021, "No file path provided for playback.")
            return
        }

        synchronized(playbackLock) {
            if (currentPlayingFilePath == filePath) {
                L.d(TAG, "Already playing file: $filePath - ignoring duplicate request")
                callback.onPlayStart() // Still "start" to notify caller, but playback continues.
                return
            } else {
                // The previous file is marked interrupted once the new path is current; the player
                // was already stopped and restarted by startPlayAudio. A null previous path is ignored.
                val previousFilePath = currentPlayingFilePath
                currentPlayingFilePath = filePath
                // This runs inside playbackLock with the new path already stored, so cleanup of
                // the previous file neither clears currentPlayingFilePath nor stops the player the
                // new file will use.
                interruptFilePlaybackInternal(previousFilePath, stopPlayer = false)
            }
        }

        // Clear any stale context for this filepath to ensure a fresh start
        val existingContext = fileReaderMap.remove(filePath)
        // The old context is marked interrupted before it is closed, so a read task still holding
        // it stops at its next check. The task's catch block also skips reporting the closed
        // channel as an error.
        if (existingContext != null) {
            AudioDebugLog.log("Removed existing context for ", filePath, " to ensure fresh start.", TAG)
            // Ensure resources of old context are closed if it was somehow not cleaned up
            existingContext.isInterrupted = true
            try { existingContext.randomAccessFile.close() } catch (e: Exception) { L.w(TAG, "Error closing RAF for old context of $filePath: ${e.message}") }
        }

        // Always start playback fresh for this call to startPlayAudio
        DebugLog.log("Starting file playback (always fresh for startPlayAudio call): ", filePath, TAG)
        startFilePlayback(filePath, audio, callback)
    }

    /**
     * Flags a file's context so its read loop stops at the next pass. If no task is running, the
     * context is cleaned up at once with the interrupted reason, which fires no callback.
     * stopPlayer also halts the shared player, as stopPlayAudio requests.
     */
    private fun interruptFilePlaybackInternal(filePath: String?, stopPlayer: Boolean = false) {
        if (filePath.isNullOrEmpty()) return
        val context = fileReaderMap[filePath]
        if (context != null) {
            context.isInterrupted = true
            L.i(TAG, "Marked $filePath as interrupted. Player stopped: $stopPlayer.")
            // With no read task running, nothing else would release this file.
            if (!context.isProcessing) {
                cleanupFilePlayback(filePath, context, true, "Playback interrupted.")
            }
        } else {
            L.w(TAG, "interruptFilePlaybackInternal: No context found for $filePath to interrupt.")
        }
        if (stopPlayer) {
            audioPlayer.stopPlay()
        }
    }

    /**
     * The checks run on the calling thread and the loop runs on the worker. isProcessing is set
     * before submitting and cleared whenever the loop stops to wait, so a trigger that arrives
     * while a task is queued or running is dropped.
     */
    private fun readAndPlayFileChunk(filePath: String) {
        val context = fileReaderMap[filePath] ?: run {
            AudioDebugLog.log("readAndPlayFileChunk: No context for ", filePath, " (already removed or race condition).", TAG)
            return
        }

        // Prevent concurrent processing of the same file
        if (context.isProcessing) {
            AudioDebugLog.log("readAndPlayFileChunk: Already processing ", filePath, ", skipping duplicate request.", TAG)
            return
        }

        if (context.isInterrupted) {
            AudioDebugLog.log("readAndPlayFileChunk: ", filePath, " is interrupted. Cleaning up.", TAG)
            cleanupFilePlayback(filePath, context, true, "Playback interrupted.")
            return
        }

        val raf = context.randomAccessFile
        val audioInfo = context.audioInfo
        val sampleRate = audioInfo.sampleRate ?: 16000
        // Both branches give 1, so frame sizes here are computed as for one channel.
        val channels = if (audioInfo.channels == 1) 1 else 1
        val bitDepth = audioInfo.bitDepth ?: 16
        val byteRate = sampleRate * channels * (bitDepth / 8)

        if (byteRate <= 0) {
            ErrorLog.logError("Byte rate is zero or invalid, cannot play file: ", filePath, TAG)
            cleanupFilePlayback(filePath, context, true, "Invalid audio parameters (byte rate is zero).")
            return
        }

        // 固定帧大小：约 100ms 的数据量，限制在 1024 到 65536 字节之间
        val fixedFrameSize = (byteRate * 0.1).toInt().coerceIn(1024, 65536)

        var currentFileLength = 0L
        try {
            currentFileLength = raf.channel.size()
            // An empty file returns without cleanup or callback and without setting isProcessing,
            // so the context stays mapped and a later handleReceivedAudio trigger tries again.
            if (currentFileLength <= 0) {
                L.e(TAG, "File size is zero or negative for $filePath, cannot play.")
                return
            }
        } catch (e: ClosedChannelException) {
            L.w(TAG, "File channel closed for $filePath, likely interrupted or cleaned up. Context interrupted: ${context.isInterrupted}")
            if (!context.isInterrupted) {
                cleanupFilePlayback(filePath, context, true, "File access error (channel closed).")
            } else {
                cleanupFilePlayback(filePath, context, true, "Playback interrupted (channel closed).")
            }
            return
        } catch (e: Exception) {
            L.e(TAG, "Error getting file size for $filePath", e)
            cleanupFilePlayback(filePath, context, true, "Error getting file size: ${e.message}")
            return
        }

        // Mark as processing to prevent concurrent access
        context.isProcessing = true

        getOrCreateExecutor().execute {
            try {
                L.i(TAG, "Starting playback for $filePath. File length: $currentFileLength bytes")

                // Play in a loop until file is complete or interrupted
                while (true) {
                    if (context.isInterrupted) {
                        L.d(TAG, "readAndPlayFileChunk loop: $filePath interrupted.")
                        cleanupFilePlayback(filePath, context, true, "Playback interrupted.")
                        break
                    }

                    // Re-fetch file size for streaming files
                    if (!context.isCompleted) {
                        try {
                            L.i(TAG, "Re-fetching file size for $filePath")
                            currentFileLength = raf.channel.size()
                            L.i(TAG, "Re-fetched file size for $filePath: $currentFileLength bytes")
                        } catch (e: Exception) {
                            L.w(TAG, "File channel closed or error during size re-fetch for $filePath. Context interrupted: ${context.isInterrupted}")
                            if (!context.isInterrupted) {
                                cleanupFilePlayback(filePath, context, true, "File access error (re-fetch size).")
                            } else {
                                cleanupFilePlayback(filePath, context, true, "Playback interrupted (re-fetch size).")
                            }
                            break
                        }
                    }

                    // End conditions: reached file end for completed files
                    if (context.lastPosition >= currentFileLength) {
                        if (context.isCompleted) {
                            L.i(TAG, "Finished playing completed file: $filePath at pos ${context.lastPosition}")
                            cleanupFilePlayback(filePath, context, false, "Playback finished normally.")
                        } else {
                            L.d(TAG, "Waiting for more data for streaming file: $filePath. Pos: ${context.lastPosition}, Len: $currentFileLength")
                            context.isProcessing = false // Reset flag before waiting
                        }
                        break
                    }

                    // For streaming files, ensure we have enough data
                    if (!context.isCompleted) {
                        val availableData = currentFileLength - context.lastPosition
                        if (availableData < fixedFrameSize) {
                            L.d(TAG, "Available data (${availableData} bytes) is too small, waiting for more data to accumulate for $filePath")
                            context.isProcessing = false // Reset flag before waiting
                            break
                        }
                    }

                    // Read and play data
                    raf.seek(context.lastPosition)
                    // At most one frame, limited by what is left in the file.
                    val bytesToRead = (currentFileLength - context.lastPosition).coerceAtMost(fixedFrameSize.toLong()).toInt()

                    if (bytesToRead <= 0) {
                        if (context.isCompleted) {
                            cleanupFilePlayback(filePath, context, false, "Playback finished (no more data to read).")
                        } else {
                            context.isProcessing = false // Reset flag before waiting
                        }
                        break
                    }

                    val buffer = ByteArray(bytesToRead)
                    val bytesRead = raf.read(buffer, 0, bytesToRead)

                    if (bytesRead <= 0) {
                        if (context.isCompleted) {
                            L.i(TAG, "Finished playing (EOF) completed file: $filePath")
                            cleanupFilePlayback(filePath, context, false, "Playback finished (EOF).")
                        } else {
                            L.d(TAG, "EOF reached for streaming file $filePath, waiting for more data or completion flag.")
                            context.isProcessing = false // Reset flag before waiting
                        }
                        break
                    }

                    // A negative player result ends playback with onPlayError. The slice passes
                    // only the bytes actually read when a read comes back short.
                    val playResult = audioPlayer.playAudioData(buffer.sliceArray(0 until bytesRead))
                    if (playResult < 0) {
                        L.e(TAG, "Error playing file chunk for $filePath. Error code: $playResult")
                        cleanupFilePlayback(filePath, context, true, "Error playing audio chunk.")
                        break
                    }

                    context.lastPosition += bytesRead

                    // Check if there's more data to play
                    if (!context.isCompleted && context.lastPosition >= currentFileLength) {
                        L.d(TAG, "Played one chunk for streaming file $filePath. Pos: ${context.lastPosition}. Waiting for next trigger.")
                        context.isProcessing = false // Reset flag before waiting
                        break
                    }
                }
            } catch (e: Exception) {
                L.e(TAG, "Error reading/playing file $filePath", e)
                if (!context.isInterrupted) {
                    cleanupFilePlayback(filePath, context, true, "Error during file playback: ${e.message}")
                }
            } finally {
                if (fileReaderMap.containsKey(filePath)) {
                    fileReaderMap[filePath]?.isProcessing = false
                }
                // A completion flag that arrived while this task was finishing starts one more read.
                if (context.isCompleted && !context.isInterrupted && fileReaderMap[filePath] === context) {
                    readAndPlayFileChunk(filePath)
                }
            }
        }
    }

    /**
     * Opens the file read-only and stores a fresh context. A path that never came through
     * handleReceivedAudio counts as complete from the start and is played to its end without
     * waiting. A streaming file counts as complete only if its END flag was already recorded.
     */
    private fun startFilePlayback(filePath: String, audioInfo: StreamAudio, callback: AudioPlayCallback) {
        DebugLog.log("startFilePlayback: ", filePath, TAG)
        try {
            val file = File(filePath)
            // For a missing file, the current path is released so that a retry of the same path is
            // not ignored as a duplicate.
            if (!file.exists() || !file.isFile) {
                callback.onPlayError(39009, "File not found or not a file: $filePath")
                synchronized(playbackLock) {
                    if (currentPlayingFilePath == filePath) {
                        currentPlayingFilePath = null
                    }
                }
                return
            }
            val raf = RandomAccessFile(file, "r")

            // 确定文件是否为流式文件
            val isStreamingFile = filePathSet.contains(filePath)

            // 如果文件已是流式文件，检查是否已结束完成

            val isCompletedStreamingFile =  if (isStreamingFile) {
                completedStreamedFiles.containsKey(filePath)
            } else {
                true // 静态文件总是已完成的
            }



            // Remove any existing context for this file to ensure clean start
            val oldContext = fileReaderMap.remove(filePath)
            if (oldContext != null) {
                L.d(TAG, "Removing old context for $filePath before starting new playback.")
                try {
                    oldContext.randomAccessFile.close()
                } catch (e: Exception) {
                    L.w(TAG, "Error closing old RAF for $filePath", e)
                }
            }

            val context = FilePlaybackContext(
                randomAccessFile = raf,
                audioInfo = audioInfo,
                callback = callback,
                lastPosition = 0,
                isCompleted = isCompletedStreamingFile,
                isInterrupted = false
            )
            fileReaderMap[filePath] = context

            // onPlayStart fires before the first frame is read; later outcomes arrive through
            // onPlayError or the cleanup callbacks.
            callback.onPlayStart()
            readAndPlayFileChunk(filePath)

        } catch (e: Exception) {
            L.e(TAG, "Error starting file playback for $filePath", e)
            callback.onPlayError(39009, "Error starting file playback: ${e.message}")
            // The context may not have been stored yet. In that case null is passed, and
            // cleanupFilePlayback removes whatever is mapped for the path.
            val context = fileReaderMap.get(filePath) // Get context again to ensure it's the one being cleaned
            cleanupFilePlayback(filePath, context, true, "Error starting playback.")
            synchronized(playbackLock) {
                if (currentPlayingFilePath == filePath) {
                    currentPlayingFilePath = null
                }
            }
        }
    }

    /**
     * The path is cleared first, so no cleanup stops the released player. The interrupt step then
     * cleans up idle contexts, and shutdownNow interrupts the worker. Any context still mapped,
     * such as one whose task was running, is then closed and removed directly. The format cache is
     * kept.
     */
    override fun destroy() {
        L.i(TAG, "destroy called.")
        synchronized(playbackLock) {
            currentPlayingFilePath = null
        }
        audioPlayer.releasePlayer()
        for (filePath in fileReaderMap.keys.toList()) {
            interruptFilePlaybackInternal(filePath, stopPlayer = false)
        }
        fileReadExecutor?.let {
            try {
                it.shutdownNow()
            } catch (e: InterruptedException) {
                L.w(TAG, "Interrupted while waiting for executor termination.")
            } finally {
                fileReadExecutor = null
            }
        }
        for (filePath in fileReaderMap.keys.toList()) {
            fileReaderMap.remove(filePath)?.let { context ->
                L.w(TAG, "Forcibly cleaning up context for $filePath during destroy.")
                try {
                    context.randomAccessFile.close()
                } catch (e: Exception) {
                    L.e(TAG, "Error closing RAF for $filePath during destroy", e)
                }
            }
        }
        fileReaderMap.clear()
        filePathSet.clear()
        completedStreamedFiles.clear()
        L.i(TAG, "Player destroyed and resources released.")
    }

    /**
     * Receives stream packets for a file that is being written. The path is recorded as streaming
     * even when no playback exists. An END flag (streamFlag 3) is remembered in
     * completedStreamedFiles so a later startPlayAudio starts the file as complete. Only the
     * current, uninterrupted file gets a read trigger; other files are read when they are started.
     */
    fun handleReceivedAudio(audioData: StreamAudio) {
        val filePath = audioData.filePath ?: return // 文件路径为空不处理

        L.d(TAG, "handleReceivedAudio for $filePath, Flag: ${audioData.streamFlag}")
        filePathSet.add(filePath)

        // 获取当前文件的播放上下文
        val context = fileReaderMap[filePath]

        // 检查是否是流结束信号，先处理结束标志
        if (audioData.streamFlag == 3) {
            L.i(TAG, "END flag received for $filePath")
            completedStreamedFiles[filePath] = true
            context?.let {
                it.isCompleted = true
            }
        }

        // 检查该文件是否是当前播放的文件，且上下文存在且未被中断
        val isCurrentPlayingFile = synchronized(playbackLock) {
            // Read under the lock because startPlayAudio and stopPlayAudio change the current path
            // from other threads.
            currentPlayingFilePath == filePath && context != null && !context.isInterrupted
        }

        dealAudioParams(audioData)

        if (isCurrentPlayingFile) {
            // 这是当前正在播放的文件的流式数据，触发继续播放
            AudioDebugLog.log("Triggering continueFilePlayback for ", filePath, " due to handleReceivedAudio", TAG)
            continueFilePlayback(filePath)
        } else if (context == null && audioData.streamFlag == 3) {
            // 流结束，但没有正在播放的文件上下文
            AudioDebugLog.log("END flag for ", filePath, ", but no active playback context. File marked as complete.", TAG)
        } else {
            // 虽然有数据到来，但它不是当前播放的文件，或者上下文已中断。
            AudioDebugLog.log("handleReceivedAudio: Data for ", filePath, ", but not current or no context or interrupted. Playback not triggered now.", TAG)
        }
    }

    /**
     * 播放直接音频数据
     */
    override fun playAudioData(data: ByteArray): Int {
        // Writes bytes straight to the player, outside the file contexts, and returns the player's
        // result.
        return audioPlayer.playAudioData(data)
    }

    /**
     * 通知播放器数据已完成
     */
    override fun signalDataComplete() {
        // Lets a caller feeding raw bytes ask the player to drain; cleanupFilePlayback makes the
        // same call when a file finishes.
        audioPlayer.signalDataComplete()
    }

    /**
     * 播放音频：自动从文件读取并播放
     */
    override fun startPlayAudio(audio: StreamAudio, callback: AudioPlayCallback) {
        val filePath = audio.filePath
        L.i(TAG, "startPlayAudio: ${filePath ?: "raw data"}")

        // 获取音频参数
        val (sampleRate, channels, bitDepth) = getAudioTriple(audio)


        // 停止当前播放
        audioPlayer.stopPlay()
        // The player is stopped, given the new callback and re-initialised with the resolved
        // format before the file is switched, even when the same file is requested again.
        audioPlayer.setPlayCallback(callback)

        // 设置播放参数并初始化播放器
        audioPlayer.initPlayer(sampleRate, channels, bitDepth)
        val startResult = audioPlayer.startPlayer()
        // A nonzero start result is passed to onPlayError as the error code, and the file is not
        // opened.
        if (startResult != 0) {
            callback.onPlayError(startResult, "Failed to start player")
            return
        }

        // 播放器已初始化且正在播放
        if (audioPlayer.isPlayerInitialized() && audioPlayer.isPlayStarted()) {
            // Both branches continue into handleAudioPlayback; the check only chooses the log
            // message.
            L.i(TAG, "Player already initialized and playing, skipping init.")
            handleAudioPlayback(audio, callback)
            return
        }

        L.i(TAG, "Initializing player for new audio playback.")

        handleAudioPlayback(audio, callback)
    }

    /**
     * 启动播放器（不指定数据源）
     */
    override fun startPlayer(sampleRate: Int, channel: Int, bitWidth: Int, callback: AudioPlayCallback) {
        // Prepares the player for raw data sent through playAudioData. initPlayer receives 1 for
        // channels whatever channel holds, and no file context or current path changes.
        audioPlayer.stopPlay()
        audioPlayer.setPlayCallback(callback)

        // 设置播放参数
        audioPlayer.initPlayer(sampleRate, 1, bitWidth)
        val result = audioPlayer.startPlayer()
        if (result != 0) {
            callback.onPlayError(result, "Failed to start player")
            return
        }

        callback.onPlayStart()
    }

    /**
     * 停止播放：只停止当前播放的文件
     */
    override fun stopPlayAudio(): Int {
        L.i(TAG, "stopPlayAudio called.")
        val stoppedFilePath: String?
        synchronized(playbackLock) {
            // The path is taken and cleared under the lock, so the cleanup started by the
            // interrupt does not match it; the player is stopped through stopPlayer = true
            // instead. Returns 0 in that case and otherwise the player's own stopPlay result.
            stoppedFilePath = currentPlayingFilePath
            currentPlayingFilePath = null // Clear global current playing
        }

        if (stoppedFilePath != null) {
            L.d(TAG, "Stopping current file: $stoppedFilePath")
            interruptFilePlaybackInternal(stoppedFilePath, stopPlayer = true)
            return 0
        } else {

            val result = audioPlayer.stopPlay()
            L.d(TAG, "No current file, stopping player globally.")
            return result
        }
    }
}
