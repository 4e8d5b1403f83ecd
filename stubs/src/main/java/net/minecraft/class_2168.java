// Stand-in for Minecraft's ServerCommandSource: a name, an operator level, a server and where feedback goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final String name;
    final int level;
    private final MinecraftServer server;
    private final Consumer<class_2561> output;

    public class_2168(String name, int level, MinecraftServer server, Consumer<class_2561> output) {
        this.name = name;
        this.level = level;
        this.server = server;
        this.output = output;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft also sends the message to online operators when
        // true.
        output.accept(message.get());
    }

    public String method_9214() {
        return name;
    }
}
