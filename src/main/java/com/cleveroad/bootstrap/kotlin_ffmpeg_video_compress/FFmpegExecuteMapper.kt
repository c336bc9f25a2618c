/*
 * Maps a pair of longs to a Flowable by building an FFmpeg argument list from the step's builder
 * and running it with FFmpegHelper.
 */
package com.cleveroad.bootstrap.kotlin_ffmpeg_video_compress

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Function for mapping [Pair] to [Flowable] + execute the FFmpeg command built from it
 *
 */
internal class FFmpegExecuteMapper(private val step: CompressVideoBuilderExecuteStep) : Function<Pair<Long, Long>, Publisher<Long>> {
    /**
     * Both pair values feed the command, along with the step's output path; the second value is
     * also passed on to the execution call.
     */
    override fun apply(info: Pair<Long, Long>): Flowable<Long> {
        // The argument list is converted to an array, and the builder's context is passed
        // alongside it.
        return FFmpegHelper.execFFmpegBinary(
                step.builder.calculateComplexCommand(
                    info.first,
                    info.second,
                    step.outPutFilePath
                ).toTypedArray(),
                step.builder.context,
                info.second
            )
    }
}
