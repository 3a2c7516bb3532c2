// Stand-in of Minecraft (plain): a component's id in an item's "components" and how its tag reads.
package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public record DataComponentType<T>(String id, Function<Tag, T> reader) {}
