// Stand-in for Minecraft's Permission: held from an operator level on.
package net.minecraft;

public record class_12099(int level) {
    public static final class_12099 field_63210 = new class_12099(2);
}
