/*
 * The TypeToken subclass keeps List<Infrastructure> readable at runtime for Gson despite erasure.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.Infrastructure

internal class InfrastructureListTypeToken : TypeToken<List<Infrastructure>>()
