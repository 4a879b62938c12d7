// Stand-in for Fabric Loader (stubs/, not the loader): the client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
