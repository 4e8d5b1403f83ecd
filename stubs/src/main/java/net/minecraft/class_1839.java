// Stand-in for Minecraft's UseAction: BLOCK and EAT.
package net.minecraft;

public enum class_1839 {
    field_8949,
    field_8950
}
