/*
 * Creates a two-second synthetic clip with ffmpeg, compresses its first second at 50000 bit/s,
 * then checks the final progress percentage and the output size.
 */
package com.cleveroad.bootstrap.kotlin_ffmpeg_video_compress

import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class CompressVideoBuilderTest {

    @Test
    fun compressesWithProgress() {
        ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=d=2", "target/in.mp4").start().waitFor()
        val progress = CompressVideoBuilderExecuteStep(CompressVideoBuilder(File("/usr/bin"), "target/in.mp4"), "target/out.mp4")
                .execute(50000, 1000).test().await().assertComplete().values()
        // The output must be non-empty and smaller than half of the input file.
        assertTrue(progress.last() in 50..100 && File("target/out.mp4").length() in 1 until File("target/in.mp4").length() / 2)
    }
}
