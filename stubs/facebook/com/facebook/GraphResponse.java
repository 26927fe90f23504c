// Stand-in for the Facebook SDK's GraphResponse: here only ever an error, since no Graph server is reached.
package com.facebook;

public class GraphResponse {
    private final String error;

    public GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse error: " + error + "}";
    }
}
