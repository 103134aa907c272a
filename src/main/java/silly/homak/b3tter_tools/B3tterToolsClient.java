/*
 * Client entry point; its initializer runs no code at all.
 */
package silly.homak.b3tter_tools;

import net.fabricmc.api.ClientModInitializer;

public class B3tterToolsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
