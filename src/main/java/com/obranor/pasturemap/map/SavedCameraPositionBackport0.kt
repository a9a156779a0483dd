/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.obranor.pasturemap.map

class SavedCameraPositionBackport0
