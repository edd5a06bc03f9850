// Stand-in for the consent SDK's consent information.
package infoupdate;

import workers.Worker;

public final class InfoUpdater {
    public final Object lock = new Object();
    public boolean updating;
    public final Worker worker = new Worker();
}
