/*
 * Packs values into three-bit slot fields, compares two scopes, and creates or reuses a b_2 record
 * for a key through a composer.
 */
@file:JvmName("c_2")

package t0

import l0.a2_2
import l0.l_2
import l0.z1_2

// Moves value into the three-bit field reserved for the slot; slots repeat every ten.
fun a(value: Int, slot: Int): Int = value shl (slot % 10 * 3 + 1)

fun e(scope: z1_2?, other: z1_2?): Boolean {
    return scope == null || (scope is a2_2 && other is a2_2 &&
            (!scope.s() || scope == other || scope.j() == other.j()))
}

fun b(
    composer: l_2,
    key: Int,
    tracked: Boolean,
    block: Any?
): a_2 {
    composer.d(key.rotateLeft(1))
    val rec = composer.e()
    val result: b_2
    // When e() returns the sentinel from l_2.a.a(), a new b_2 is stored via F; otherwise the
    // existing one gets the new block.
    if (rec === l_2.a.a()) {
        result = b_2(key, tracked, block)
        composer.F(result)
    } else {
        result = rec as b_2
        result.m(block)
    }
    composer.K()
    return result
}

fun c(
    key: Int,
    tracked: Boolean,
    block: Any?
): a_2 = b_2(key, tracked, block)

/**
 * With slot 12, the shift is 12 % 10 * 3 + 1 = 7, so this returns 2 shl 7 = 256.
 */
fun d(slot: Int): Int = a(2, slot)

fun f(slot: Int): Int = a(1, slot)
