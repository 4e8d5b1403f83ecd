// Stand-in for Minecraft's MinecraftClient: the one client, its player, options, screen, textures and task queue.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /**
     * The scaled size is fixed at 640 by 360 here, while in the game it follows the window and the
     * GUI scale.
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_437 currentScreen;
    public MinecraftServer server;
    private final class_1060 textureManager = new class_1060();
    private final class_327 textRenderer = new class_327();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /**
     * Unlike the game, the screen being replaced gets no removed call before the new one opens.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = WIDTH;
            screen.field_22790 = HEIGHT;
            screen.field_22793 = textRenderer;
            screen.children.clear();
            screen.method_25426();
        }
    }

    public boolean method_1542() {
        return server != null && server.method_3724();
    }
}
