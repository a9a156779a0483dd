/*
 * Holds a version code and name, both null until assigned.
 */
package com.obranor.pasturemap.models

class LatestAndroidVersion(
    var versionCode: Int? = null,
    var versionName: String? = null
)
