// Stand-in for the Facebook SDK's AccessToken (the real SDK needs Facebook's servers): a token
// string with its expiry time; the current one is set by a login result and cleared by logOut.
package com.facebook;

public class AccessToken {
    /**
     * Held in memory only; the SDK also persists the current token.
     */
    private static AccessToken current;

    private final String token;
    private final long expiresAtMillis;

    public AccessToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
