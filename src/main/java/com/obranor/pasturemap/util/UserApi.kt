/*
 * Builds and runs the app's account requests (login, masquerade, signup and password reset)
 * against a server taken from the "pasturemap.server" system property plus "v1/", or a fixed
 * default when that property is unset. Each request method does no network work itself: it returns
 * a lambda that performs the request when invoked. Login, masquerade and signup call OkHttp's
 * blocking execute inside that lambda. Their responses pass through layers: a core call that turns
 * HTTP failures and exceptions into a TypedResponse, then captureError, failure logging, and on
 * success storing credentials in default shared preferences. reauthenticateCurrentUser reads those
 * credentials back so that getAuthTokenAndRetry can get a new token after a 401.
 */
package com.obranor.pasturemap.util

import android.preference.PreferenceManager
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.jsonObject
import com.lightningkite.kotlin.async.doUiThread
import com.lightningkite.kotlin.networking.MyGson
import com.lightningkite.kotlin.networking.TypedResponse
import com.lightningkite.kotlin.networking.debugInfoString
import com.lightningkite.kotlin.networking.defaultClient
import com.lightningkite.kotlin.networking.kotlinHeaders
import com.lightningkite.kotlin.networking.lambdaUnit
import com.lightningkite.kotlin.networking.toRequestBody
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.models.User
import okhttp3.Request

/**
 * Implementers must supply user. The other properties have defaults, and the provided request
 * functions build on them.
 */
interface UserApi {

    // Required abstracts

    var user:User?

    val baseUrl:String get() = System.getProperty("pasturemap.server")?.let { it + "v1/" } ?: "https://api.grazing-app.example/v1/"

    /**
     * Every pair is applied with Request.Builder.header, which replaces an earlier value of the
     * same name, so the last pair with a duplicate name wins.
     */
    val headers:List<Pair<String, String>> get() = listOf()

    /**
     * Listeners get the url handed to captureSuccess and the successful response, and are run
     * through doUiThread.
     */
    val onSuccess:ArrayList<(endpoint:String, TypedResponse<*>)->Unit> get() = ArrayList<(endpoint:String, TypedResponse<*>)->Unit>()
    /**
     * Listeners get every unsuccessful response from a captureError wrapper, also through
     * doUiThread.
     */
    val onError: ArrayList<(TypedResponse<*>) -> Unit> get() = ArrayList<(TypedResponse<*>)->Unit>()


    /**
     * Captures errors from the request.
     */
    fun <T> captureError(block:() -> TypedResponse<T>): () -> TypedResponse<T> {
        // The check sits inside the returned lambda, so wrapping alone triggers nothing until the
        // caller invokes it.
        return {
            val response = block.invoke()
            if(!response.isSuccessful){
                doUiThread {
                    onError.forEach { f -> f.invoke(response) }
                }
            }
            // The response is passed on unchanged, so this wrapper can be stacked with
            // captureSuccess in either order.
            response
        }
    }

    /**
     * Captures successful responses (paired to the url String)
     */
    fun <T> captureSuccess(block:() -> TypedResponse<T>, url:String = ""): () -> TypedResponse<T> {
        // When no url is given, listeners receive "" as the endpoint, as happens for
        // resetPassword.
        return {
            val response = block.invoke()
            if(response.isSuccessful) {
                doUiThread {
                    onSuccess.forEach { f -> f.invoke(url, response) }
                }
            }
            response
        }
    }

    /**
     * On a 401 response, logs in again with the stored credentials and repeats the request once,
     * built anew by [block] so that it carries the new token.
     */
    fun <T> getAuthTokenAndRetry(block:() -> () -> TypedResponse<T>): () -> TypedResponse<T> {
        // block is called again for the retry rather than reusing the first lambda, so
        // requestBuilder runs anew and reads headers after the token change.
        return {
            var response = block().invoke()
            if(response.code == 401){
                // Login runs synchronously on the same thread and, on success, rewrites the stored
                // credentials. A null lambda (no stored credentials) or a failed login leaves t
                // null, and the first 401 is returned.
                val t = reauthenticateCurrentUser()?.invoke()?.result?.token
                if(t != null){
                    user?.token = t
                    // Only one retry is made. Example: 401, new token "abc" stored, rebuilt
                    // request gets 401 again, and that second response is returned as is. If user
                    // is null the token is discarded but the retry still runs.
                    response = block().invoke()
                }
            }
            response
        }
    }

    fun requestBuilder(url:String): Request.Builder {
        // baseUrl is read on every call, so a changed system property applies to the next request
        // built.
        val finalUrl = url.getFinalUrl(baseUrl)
        val builder = Request.Builder().url(finalUrl)
        headers.forEach {
            builder.header(it.first, it.second)
        }
        return builder
    }

    fun reauthenticateCurrentUser(): (() -> TypedResponse<User>)? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
        val masqueradeEmail = prefs.getString("masquerade", null)
        val email = prefs.getString("username", null)
        val password = prefs.getString("password", null)
        // A stored password is required. A masquerade email takes priority over a username.
        // Example: "masquerade" and "username" both set, with a password, leads to masquerade. No
        // password, or neither email, gives null.
        return if(password != null) if(masqueradeEmail != null) masquerade(masqueradeEmail, password) else if(email != null) login(email, password) else null else null
    }

    // Provided Functions

    fun login(email:String, password:String): () -> TypedResponse<User> {
        // The request is built once here, so invoking the returned lambda again resends the same
        // body.
        val builder = requestBuilder(getLoginEndpoint())
                .post(jsonObject("email" to email, "password" to password).toRequestBody())
        val client = defaultClient
        val request = builder.build()
        // Runs the request and parses the body as a User; any exception becomes an error response
        val call = captureError<User> {
            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    // A missing body becomes "" before parsing.
                    val json = response.body()?.string() ?: ""
                    val result = MyGson.gson.fromJson<User>(json)
                    TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
                } else {
                    // The raw error bytes are kept on the response for later reading.
                    TypedResponse<User>(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
                }
            } catch (e: Exception) {
                // Status 0 marks a call that produced no HTTP response. The exception is kept in
                // the response instead of being thrown.
                TypedResponse<User>(0, null, emptyList(), null, e, request.debugInfoString)
            }
        }
        // Failed attempts are logged with the response's errorString, or "" when it has none.
        val failureLogged: () -> TypedResponse<User> = {
            val response = call.invoke()
            if (!response.isSuccessful) {
                doUiThread {
                    PastureMapApplication.logEvent("Failed to log in", "errors" to (response.errorString ?: ""))
                }
            }
            response
        }
        return {
            val response = failureLogged.invoke()
            if (response.isSuccessful) {
                doUiThread {
                    val u = response.result!!
                    val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                    // Removing "masquerade" makes reauthenticateCurrentUser take the login path
                    // with these credentials next time.
                    prefs.edit().remove("masquerade").putString("username", email).putString("password", password).apply()
                    PastureMapApplication.logEvent("Logged in")
                }
            }
            response
        }
    }

    /**
     * adminPassword is both sent to the server and stored as the saved "password", so
     * reauthentication repeats the masquerade.
     */
    fun masquerade(email:String, adminPassword:String): () -> TypedResponse<User> {
        val builder = requestBuilder(getMasqueradeEndpoint())
                .post(jsonObject(
                        "email" to email,
                        "admin_password" to adminPassword
                ).toRequestBody())
        val client = defaultClient
        val request = builder.build()
        // Runs the request and parses the body as a User; any exception becomes an error response
        val call = captureError<User> {
            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val json = response.body()?.string() ?: ""
                    val result = MyGson.gson.fromJson<User>(json)
                    TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
                } else {
                    TypedResponse<User>(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
                }
            } catch (e: Exception) {
                TypedResponse<User>(0, null, emptyList(), null, e, request.debugInfoString)
            }
        }
        val failureLogged: () -> TypedResponse<User> = {
            val response = call.invoke()
            if (!response.isSuccessful) {
                doUiThread {
                    // This uses the same event name as a failed login.
                    PastureMapApplication.logEvent("Failed to log in", "errors" to (response.errorString ?: ""))
                }
            }
            response
        }
        return {
            val response = failureLogged.invoke()
            if (response.isSuccessful) {
                doUiThread {
                    val u = response.result!!
                    val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                    // clear removes every key, including any stored username. It runs before the
                    // puts below, so those values survive.
                    prefs.edit().clear().apply()
                    val prefs2 = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                    prefs2.edit().putString("masquerade", email).putString("password", adminPassword).apply()
                    PastureMapApplication.logEvent("Logged in")
                }
            }
            response
        }
    }

    /**
     * The request body adds fields the caller does not choose: the referral is always
     * "app=android", and the ranch name comes from firstName. For example, "Ana" becomes "Ana's
     * Ranch".
     */
    fun signup(email:String, firstName:String, lastName:String?, phoneNumber:String, password:String, imperial:Boolean, userSetReferral:String): () -> TypedResponse<User> {
        val builder = requestBuilder(getRegisterEndpoint())
                .post(jsonObject(
                        "email" to email,
                        "first_name" to firstName,
                        "last_name" to lastName,
                        "phone_number" to phoneNumber,
                        "password" to password,
                        "pref_imperial_units" to imperial,
                        "referral" to "app=android",
                        "name" to "$firstName's Ranch",
                        "user_set_referral" to userSetReferral
                ).toRequestBody())
        val client = defaultClient
        val request = builder.build()
        // Runs the request and parses the body as a User; any exception becomes an error response
        val call = captureError<User> {
            try {
                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val json = response.body()?.string() ?: ""
                    val result = MyGson.gson.fromJson<User>(json)
                    TypedResponse(response.code(), result, response.kotlinHeaders, null, null, request.debugInfoString)
                } else {
                    TypedResponse<User>(response.code(), null, response.kotlinHeaders, response.body()!!.bytes(), null, request.debugInfoString)
                }
            } catch (e: Exception) {
                TypedResponse<User>(0, null, emptyList(), null, e, request.debugInfoString)
            }
        }
        val failureLogged: () -> TypedResponse<User> = {
            val response = call.invoke()
            if (!response.isSuccessful) {
                doUiThread {
                    // Failed sign-ups are logged under their own event name, with the errorString
                    // or "".
                    PastureMapApplication.logEvent("Failed to sign up", "errors" to (response.errorString ?: ""))
                }
            }
            response
        }
        return {
            val response = failureLogged.invoke()
            if (response.isSuccessful) {
                doUiThread {
                    val u = response.result!!
                    val prefs = PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                    // This stores credentials exactly as login does, so a later 401 can be
                    // recovered through login.
                    prefs.edit().remove("masquerade").putString("username", email).putString("password", password).apply()
                    PastureMapApplication.logEvent("Signed up")
                }
            }
            response
        }
    }

    fun resetPassword(email:String): () -> TypedResponse<Unit> {
        // captureError runs inside captureSuccess. A response is checked by both, but since one
        // requires success and the other failure, it reaches at most one listener list.
        val call = captureSuccess(captureError(
                requestBuilder(getPasswordResetEndpoint())
                        .post(
                                jsonObject(
                                        "email" to email
                                ).toRequestBody()
                        )
                        .lambdaUnit()
        ))
        return {
            val response = call.invoke()
            // A failure is logged here in addition to the onError listeners notified by
            // captureError.
            if (!response.isSuccessful) {
                doUiThread {
                    PastureMapApplication.logEvent("Failed to reset password", "errors" to (response.errorString ?: ""))
                }
            }
            response
        }
    }
}
