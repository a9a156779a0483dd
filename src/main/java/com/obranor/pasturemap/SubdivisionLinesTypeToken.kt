/*
 * Captures List<SubdivisionLines> as a runtime generic type for Gson deserialization.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.SubdivisionLines

class SubdivisionLinesTypeToken : TypeToken<List<SubdivisionLines>>()
