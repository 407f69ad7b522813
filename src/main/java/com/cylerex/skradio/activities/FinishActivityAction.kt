package com.cylerex.skradio.activities

import kotlin.jvm.internal.Lambda

/**
 * Click action that finishes the hosting activity.
 */
internal class FinishActivityAction(
    private val activity: RadioInfoActivity
) : Lambda<Unit>(0), Function0<Unit> {
    fun finishActivity() {
        activity.finish()
    }

    override fun invoke() {
        finishActivity()
    }
}
