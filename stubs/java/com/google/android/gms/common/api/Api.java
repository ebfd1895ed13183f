// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served here): the
// token of one API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }
}
