/*
 * Accepts any b_2 value and discards it without doing anything.
 */
package com.cylerex.skradio.activities

import pb.b_2

object NoOpEventConsumer : (b_2) -> Unit {
    override fun invoke(e: b_2) {}
}
