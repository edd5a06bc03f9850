// Stand-in for the in-app review library's service binder: the request runs at once.
package x4;

import c5.h_2;

public final class i_2 {
    public void b(Runnable request, h_2 source) {
        request.run();
    }
}
