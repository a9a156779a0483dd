/*
 * Gives RanchEventsCall the List<RanchEvent> runtime type used for Gson parsing.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.RanchEvent

class RanchEventsTypeToken : TypeToken<List<RanchEvent>>()
