// Stand-in for Minecraft 1.21.1 (stubs/, not the game's code): the data fixer type that BlockEntityType.Builder.build takes.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
