/*
 * Gson type token that captures MapVC.SavedCameraPosition for deserialization.
 */
package com.obranor.pasturemap.map

import com.google.gson.reflect.TypeToken

class MapVcSavedCameraPositionType internal constructor() : TypeToken<MapVC.SavedCameraPosition>()
