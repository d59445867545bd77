// Stand-in for NeoForge 21.1's API, written from this mod's calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /** The side this game runs as; whoever loads the mod sets it first. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
