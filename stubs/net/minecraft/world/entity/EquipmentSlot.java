// Stand-in of Minecraft (plain): each slot's key in an entity's "equipment" is its lower-case name.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
