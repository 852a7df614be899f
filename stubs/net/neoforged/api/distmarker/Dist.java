// Stand-in for NeoForge 21.1 (stubs/, not the loader's code).
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
