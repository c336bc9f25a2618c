package com.cleveroad.bootstrap.kotlin_ffmpeg_video_compress

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File

class CompressVideoBuilder(val context: File, private val inputFilePath: String) {

    fun calculateComplexCommand(bitrate: Long, duration: Long, outPutFilePath: String) =
            listOf("-y", "-i", inputFilePath, "-t", "${duration}ms", "-b:v", "$bitrate", outPutFilePath)
}

class CompressVideoBuilderExecuteStep(val builder: CompressVideoBuilder, val outPutFilePath: String) {

    /**
     * Compresses the first [duration] ms of the video to [bitrate] bit/s; emits the progress in percent
     */
    fun execute(bitrate: Long, duration: Long): Flowable<Long> = Flowable.just(Pair(bitrate, duration)).flatMap(FFmpegExecuteMapper(this))
}

internal object FFmpegHelper {

    /**
     * Runs the ffmpeg binary of the folder [context]; emits the progress in percent of [duration] ms
     */
    fun execFFmpegBinary(command: Array<String>, context: File, duration: Long): Flowable<Long> = Flowable.create({ emitter ->
        val process = ProcessBuilder(File(context, "ffmpeg").path, "-progress", "pipe:1", *command).redirectErrorStream(true).start()
        process.inputStream.reader().forEachLine {
            if (it.startsWith("out_time_ms=")) emitter.onNext(it.substring(12).toLong() / 10 / duration)
        }
        check(process.waitFor() == 0) { "ffmpeg exit code ${process.exitValue()}" }
        emitter.onComplete()
    }, BackpressureStrategy.BUFFER)
}
