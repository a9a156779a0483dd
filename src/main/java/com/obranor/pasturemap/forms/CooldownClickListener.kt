/*
 * Opens an animal list for the form's herd on each accepted click, dropping repeat clicks within
 * the cooldown so a quick double tap pushes only one screen onto the stack.
 */
package com.obranor.pasturemap.forms

import android.view.View

import com.lightningkite.kotlin.observable.property.StandardObservableProperty
import com.obranor.pasturemap.herds.AnimalListVC

class CooldownClickListener(private val cooldown: Long, private val vc: HerdFormVC): View.OnClickListener{
    /**
     * Time of the last accepted click in milliseconds; starting at zero lets the first click
     * through.
     */
    var lastTime: Long = 0

    override fun onClick(v: View?) {
        val timeNow = System.currentTimeMillis()
        // Clicks within the cooldown after the last accepted one are ignored
        if (timeNow -lastTime > cooldown) {
            vc.stack.push(AnimalListVC(vc.stack, vc.ranch, vc.herd, StandardObservableProperty(vc.herd)))

            lastTime = timeNow
        }
    }
}
