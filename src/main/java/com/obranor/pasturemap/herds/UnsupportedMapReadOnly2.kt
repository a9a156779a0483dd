/*
 * Single-argument function that throws IllegalAccessException on every call.
 */
package com.obranor.pasturemap.herds

public object UnsupportedMapReadOnly2 : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? = throw IllegalAccessException()
}
