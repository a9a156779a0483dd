/*
 * Calls thisMap, then returns whatever mapper makes of that value.
 */
package com.obranor.pasturemap.util

class RanchAffiliationsMapped(private val thisMap: () -> Any?, private val mapper : (Any?) -> Any?)
    : () -> Any? {
    override fun invoke(): Any? {
        return mapper(thisMap())
    }
}
