// Stand-in for Minecraft's server: singleplayer (integrated, maybe open to LAN) or dedicated; builds its command tree at start.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public class MinecraftServer {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final boolean singleplayer;
    public boolean lan;

    public MinecraftServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
        // Commands register once, at construction, rather than on each resource reload as in the
        // game.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(),
                singleplayer ? class_2170.class_5364.INTEGRATED : class_2170.class_5364.DEDICATED);
    }

    public boolean method_3724() {
        return singleplayer;
    }

    public boolean method_3860() {
        return !singleplayer || lan;
    }
}
