// Stand-in for the game's start, with Fabric Loader's and Mod Menu's parts: loads the mod, then plays typed lines.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class Main {
    /**
     * Unlike the game's launcher, this ignores its arguments. It loads the mod's entrypoints and
     * then runs each typed line, printing the draw calls it recorded.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        client.server = new MinecraftServer(true);
        client.field_1724 = new class_746();
        class_2168 source = new class_2168("Player", 0, client.server, System.out::println);
        ModMenuApi modMenu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        class_11909 last = new class_11909(0, 0);
        for (String line; (line = in.readLine()) != null; ) {
            // Queued tasks run once per typed line, not every frame as in the game.
            client.runTasks();
            System.out.println("> " + line);
            String[] words = line.trim().split(" +");
            class_332 context = new class_332();
            try {
                boolean onScreen = words[0].matches("config|click|drag|release");
                class_11909 mouse = words[0].matches("click|drag|release") ? new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2])) : last;
                switch (line.startsWith("/") ? "/" : words[0]) {
                    case "/" -> context.lines.add("result " + client.server.dispatcher.execute(line.substring(1), source));
                    case "use" -> {
                        client.field_1724.use(class_1799.SHIELD);
                        for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                            client.field_1724.tick();
                        }
                        context.lines.add(client.field_1724.method_62821() != null ? "blocking" : "not blocking");
                        // The HUD callback gets a null tick counter, where the game passes a real
                        // one.
                        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
                        client.field_1724.stopUsing();
                    }
                    case "config" -> client.method_1507(modMenu.getModConfigScreenFactory().create(null));
                    case "click" -> client.currentScreen.method_25402(mouse, false);
                    case "drag" -> client.currentScreen.method_25403(mouse, mouse.comp_4798() - last.comp_4798(), mouse.comp_4799() - last.comp_4799());
                    case "release" -> client.currentScreen.method_25406(mouse);
                    default -> throw new IllegalArgumentException("unknown input " + line);
                }
                last = mouse;
                if (onScreen && client.currentScreen != null) {
                    client.currentScreen.method_25394(context, 0, 0, 0);
                }
            } catch (CommandSyntaxException | RuntimeException e) {
                context.lines.add("error: " + e.getMessage());
            }
            context.lines.forEach(System.out::println);
        }
    }
}
