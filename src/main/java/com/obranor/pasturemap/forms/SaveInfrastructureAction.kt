/*
 * Saves the form's infrastructure to Realm in one transaction, setting the method and URL it will
 * be uploaded with, then starts a push to the API.
 */
package com.obranor.pasturemap.forms

import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication

internal class SaveInfrastructureAction(private val vc: InfrastructureFormVC) : ()->Unit {
    override fun invoke() {
        PastureMapApplication.realm.executeTransaction {
            vc.infrastructure.apply {
                // Records with no ranch, or still waiting to be posted, are posted to the ranch's
                // object list; the rest are patched at their own URL.
                if((ranchUuid == null || method == "post")) {
                    method = "post"
                    url = "ranch/${vc.ranch.uuid}/object"
                } else {
                    method = "patch"
                    url = "ranch/${vc.ranch.uuid}/object/${uuid}"
                }
                ranchUuid = vc.ranch.uuid
                save(vc.photoUriObs)
            }
            it.insertOrUpdate(vc.infrastructure)
        }
        API.doPush()
    }

}
