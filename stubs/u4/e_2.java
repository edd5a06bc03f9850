// Stand-in for the in-app review library's review request: it completes the task with a review
// info, here the package name that the review is for.
package u4;

import c5.h_2;

public final class e_2 implements Runnable {
    public final z4.e_2 manager;
    public final h_2 source;

    public e_2(z4.e_2 manager, h_2 source, h_2 listener, int kind) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void run() {
        source.a.g(manager.b);
    }
}
