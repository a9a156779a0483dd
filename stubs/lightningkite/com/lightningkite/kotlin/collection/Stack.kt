// Stand-in for LightningKite's kotlin library (com.lightningkite.kotlin.collection): a stack made like listOf.
package com.lightningkite.kotlin.collection

import java.util.Stack

fun <T> stackOf(vararg items: T): Stack<T> = Stack<T>().apply { items.forEach { push(it) } }
