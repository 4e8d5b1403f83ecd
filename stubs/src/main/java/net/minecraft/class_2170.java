// Stand-in for Minecraft's CommandManager: the Brigadier builders and the permission check.
package net.minecraft;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, IntegerArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    public static class_12090 method_71774(class_12090 check) {
        return check;
    }

    /**
     * Minecraft's enum also has ALL, ahead of DEDICATED and INTEGRATED.
     */
    public enum class_5364 {
        DEDICATED,
        INTEGRATED
    }
}
