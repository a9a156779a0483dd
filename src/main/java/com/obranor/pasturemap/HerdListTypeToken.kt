/*
 * Subclassing TypeToken keeps List<Herd> in the superclass signature, so Gson can read the element
 * type at runtime.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.Herd

internal class HerdListTypeToken : TypeToken<List<Herd>>()
