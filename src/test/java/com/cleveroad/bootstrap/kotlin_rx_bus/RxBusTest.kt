/*
 * Checks that a subscriber filtered to String receives the sent String but not the Int.
 */
package com.cleveroad.bootstrap.kotlin_rx_bus

import org.junit.Test

class RxBusTest {

    @Test
    fun filtersByExactClass() {
        val strings = RxBus.filter(String::class.java).test()
        RxBus.send("a")
        RxBus.send(1)
        strings.assertValues("a")
    }
}
