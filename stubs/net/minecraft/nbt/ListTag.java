// Stand-in of Minecraft's NBT (plain): a list, also of the numbers of an SNBT array such as [I; …].
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {}
