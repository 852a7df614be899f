// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code).
package net.minecraft.resources;

/**
 * Unlike the game: no character checks, identity equality.
 */
public final class ResourceLocation {
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
