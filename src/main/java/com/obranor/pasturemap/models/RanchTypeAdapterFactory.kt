/*
 * After a Ranch is read, its uuid is replaced with ranchAffiliationRanchUuid when that value is
 * non-null; otherwise the parsed uuid stays.
 */
package com.obranor.pasturemap.models

import com.google.gson.JsonElement
import com.lightningkite.kotlin.networking.CustomizedTypeAdapterFactory

class RanchTypeAdapterFactory(c: Class<Ranch>) : CustomizedTypeAdapterFactory<Ranch>(c) {
    override fun afterRead(output: Ranch, deserialized: JsonElement): Ranch {
        output.apply { uuid = ranchAffiliationRanchUuid ?: uuid }
        return output
    }
}
