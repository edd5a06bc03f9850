// Stand-in for the in-app review library's task completion source.
package c5;

import y.n_2;

public final class h_2 {
    public final n_2 a = new n_2(0);
}
