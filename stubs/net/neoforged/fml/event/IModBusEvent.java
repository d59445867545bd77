// Stand-in for NeoForge 21.1's API, written from this mod's calls.
package net.neoforged.fml.event;

/** Marks the events that are posted on a mod's own bus, not on the game bus. */
public interface IModBusEvent {
}
