/*
 * Turns Volley network responses into LorroviaHttpResponse objects. Volley calls
 * parseNetworkResponse first: statuses 400 through 599 go to the error listener as a VolleyError,
 * and any other status is wrapped and passed to deliverResponse, which forwards it to the
 * listener.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

open class UbInternalRequest(method: Int, url: String, listener: Response.Listener<LorroviaHttpResponse>?, errorListener: Response.ErrorListener) :
        Request<LorroviaHttpResponse>(method, url, errorListener) {

    private companion object {
        const val RESPONSE_CODE_CLIENT_ERROR = 400
        const val RESPONSE_CODE_SERVER_ERROR = 599
    }

    /**
     * Mutable, so it can be replaced or cleared after construction; when null, successful results
     * are dropped silently.
     */
    var listener: Response.Listener<LorroviaHttpResponse>? = listener

    override fun deliverResponse(response: LorroviaHttpResponse) {
        listener?.onResponse(response)
    }

    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaHttpResponse> {
        val statusCode = networkResponse.statusCode
        // The range is inclusive: 404 and 503 fail, while 200 and 304 succeed, and so would an
        // out-of-range 600.
        return if (statusCode in RESPONSE_CODE_CLIENT_ERROR..RESPONSE_CODE_SERVER_ERROR) {
            Response.error(VolleyError(networkResponse))
        } else {
            val parsed = object : LorroviaHttpResponse {
                override val statusCode: Int? = networkResponse.statusCode
                override val headers: Map<String, String>? = networkResponse.headers
                // Kotlin's String(ByteArray) decodes as UTF-8 and ignores any charset in
                // Content-Type.
                override val body: String? = String(networkResponse.data)
                override val error: String? = null
            }
            Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse))
        }
    }
}
