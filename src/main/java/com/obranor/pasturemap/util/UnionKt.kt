/*
 * Factories that return a Union already holding a primary or a secondary value.
 */
@file:JvmName("UnionKt")

package com.obranor.pasturemap.util

fun <A : Any, B : Any> unionPrimary(item: A): Union<A, B> {
    val union = Union<A, B>()
    union.setPrimary(item)
    return union
}

fun <A : Any, B : Any> unionSecondary(item: B): Union<A, B> {
    val union = Union<A, B>()
    union.setSecondary(item)
    return union
}
