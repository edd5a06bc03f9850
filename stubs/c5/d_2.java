// Stand-in for the in-app review library's ReviewException.
package c5;

public final class d_2 extends Exception {
    public final int code;

    public d_2(int code, int kind) {
        super("Review error " + code);
        this.code = code;
    }
}
