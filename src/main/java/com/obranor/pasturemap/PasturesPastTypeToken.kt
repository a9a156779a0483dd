/*
 * Gives PasturesPastCall the List<PastureRealm> runtime type for Gson parsing.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.PastureRealm

class PasturesPastTypeToken : TypeToken<List<PastureRealm>>()
