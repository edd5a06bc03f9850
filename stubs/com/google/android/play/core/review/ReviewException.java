// Stand-in for the in-app review library's ReviewException.
package com.google.android.play.core.review;

public final class ReviewException extends Exception {
    public final int code;

    public ReviewException(int code, int kind) {
        super("Review error " + code);
        this.code = code;
    }
}
