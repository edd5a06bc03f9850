// Stand-in for the ad SDK's initialisation listener.
package k2;

public interface c_2 {
}
