/*
 * Captures List<RanchAffiliation> as a runtime type that RanchAffiliationsCall parses into.
 */
package com.obranor.pasturemap

import com.google.gson.reflect.TypeToken
import com.obranor.pasturemap.models.RanchAffiliation

class RanchAffiliationsTypeToken : TypeToken<List<RanchAffiliation>>()
