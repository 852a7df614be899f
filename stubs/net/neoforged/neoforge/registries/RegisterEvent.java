// Stand-in for NeoForge 21.1 (stubs/, not the loader's code): the host fires it once on the mod bus; registers fill in the order they joined the bus.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
