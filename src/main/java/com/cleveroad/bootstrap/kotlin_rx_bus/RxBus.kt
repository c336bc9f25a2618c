package com.cleveroad.bootstrap.kotlin_rx_bus

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

object RxBus {
    /**
     * Subscribers receive only events sent after they subscribe.
     */
    private val bus = PublishProcessor.create<Any>()

    /**
     * Post event to all subscribers
     */
    fun send(obj: Any) {
        bus.onNext(obj)
    }

    /**
     * Subscribes to the specific [Class] of type [T]
     */
    fun <T : Any> filter(eventClass: Class<T>): Flowable<T> {
        // Matches the exact class only, so subclass events never reach a superclass filter.
        return toFlowable()
                .filter { event ->
                    event.javaClass == eventClass
                }
                .cast(eventClass)
    }

    private fun toFlowable(): PublishProcessor<Any> = bus
}
