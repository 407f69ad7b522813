package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Uses the producer's extras when it gives any, else the activity's default ones. */
class ExtrasFallbackProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: ComponentActivity,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    /**
     * A null producer and a producer returning null both fall back to the activity defaults; the
     * producer runs first on every call.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
}
