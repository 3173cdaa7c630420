/* Stand-in for UMP's consent request parameters (see UserMessagingPlatform.kt); the app sets none. */
package com.google.android.ump

class ConsentRequestParameters private constructor() {

    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
