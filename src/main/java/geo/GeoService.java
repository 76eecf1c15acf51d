/*
 * Keeps one process-wide holder for the most recent location result, which may be null, so callers
 * must check before reading the address.
 */
package geo;

/**
 * Where the device was last found to be; AppUtils.isLebanon falls back to the SIM's country while
 * no result is known.
 */
public class GeoService {

    private static GeoService instance;

    private GeoResult lastResult;

    /**
     * Created on first call; synchronized so two threads asking at once still share one instance.
     */
    public static synchronized GeoService getInstance() {
        if (instance == null) {
            instance = new GeoService();
        }
        return instance;
    }

    public GeoResult getLastResult() {
        return lastResult;
    }
}
