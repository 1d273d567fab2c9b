/*
 * Wraps the FloodgateApi singleton, fetched once at construction, so Floodgate types are reached
 * only through this class, which ServerAC creates only when Floodgate is installed.
 */
package tk.fenvivel.anticheat.velocity.floodgate;

import java.util.UUID;

import org.geysermc.floodgate.api.FloodgateApi;

public class FloodgateApiHolder {

    private final FloodgateApi floodgateApi;

    public FloodgateApiHolder() {
        this.floodgateApi = FloodgateApi.getInstance();
    }

    public boolean isFloodgatePlayer(UUID uuid) {
        return floodgateApi.isFloodgatePlayer(uuid);
    }

    public int getPrefixLength() {
        return floodgateApi.getPlayerPrefix().length();
    }
}
