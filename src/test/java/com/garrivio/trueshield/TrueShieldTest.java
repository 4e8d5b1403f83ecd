/*
 * Starts the mod through its main and client entrypoints, then drives its config round trip, the
 * trueshield command, the blocking delay, the HUD icon, both settings screens and the custom icon
 * loader. Results are checked through the static settings, the lines drawn and the saved
 * config/trueshield.json. All tests share those settings, the one client with its server and
 * player, and the file, and none can count on running after another.
 */
package com.garrivio.trueshield;

import static com.garrivio.trueshield.config.TrueShieldConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garrivio.trueshield.client.ShieldIconManager;
import com.garrivio.trueshield.client.ShieldIconPositionScreen;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrueShieldTest {
    /**
     * Relative to the working directory, matching Path.of("config") in FabricLoader.getConfigDir,
     * so it names the file save writes.
     */
    static final Path CONFIG = Path.of("config/trueshield.json");
    static final class_310 client = class_310.method_1551();
    static final List<String> feedback = new ArrayList<>();

    static List<Object> settings() {
        return Arrays.asList(ACTIVATION_DELAY_TICKS, HUD_ENABLED, HUD_ICON_SIZE, HUD_OFFSET_X, HUD_OFFSET_Y, CUSTOM_ICON_PATH);
    }

    @BeforeAll
    static void start() throws Exception {
        // Removing the file first keeps a file left by an earlier run away from the initializers
        // and the defaults check.
        Files.deleteIfExists(CONFIG);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        assertEquals(Arrays.asList(5, true, 8, 12, 12, null), settings());
        client.server = new MinecraftServer(true);
        client.field_1724 = new class_746();
    }

    @Test
    void savedSettingsComeBack() {
        // These values differ from both the defaults and the overwrite below, so only a real save
        // and load yields 7, false, 20, -3, 40 and "/a.png".
        ACTIVATION_DELAY_TICKS = 7; HUD_ENABLED = false; HUD_ICON_SIZE = 20; HUD_OFFSET_X = -3; HUD_OFFSET_Y = 40; CUSTOM_ICON_PATH = "/a.png";
        save();
        ACTIVATION_DELAY_TICKS = 1; HUD_ENABLED = true; HUD_ICON_SIZE = 4; HUD_OFFSET_X = 0; HUD_OFFSET_Y = 0; CUSTOM_ICON_PATH = null;
        load();
        assertEquals(Arrays.asList(7, false, 20, -3, 40, "/a.png"), settings());
        CUSTOM_ICON_PATH = null;
    }

    /**
     * Each call builds a new server and a source named Steve at the given level; refused or
     * malformed input throws CommandSyntaxException.
     */
    static int command(String input, boolean singleplayer, int level) throws CommandSyntaxException {
        MinecraftServer server = new MinecraftServer(singleplayer);
        return server.dispatcher.execute(input, new class_2168("Steve", level, server, text -> feedback.add(text.toString())));
    }

    @Test
    void commandShowsAndSetsTheDelay() throws Exception {
        ACTIVATION_DELAY_TICKS = 5;
        // Without an argument the command returns and reports the delay, 5; with 3 it returns 3
        // and rewrites the file as "ACTIVATION_DELAY_TICKS": 3.
        assertEquals(5, command("trueshield", true, 0));
        assertTrue(feedback.get(feedback.size() - 1).contains("порог активации блока: 5 "));
        assertEquals(3, command("trueshield 3", true, 0));
        assertEquals(3, ACTIVATION_DELAY_TICKS);
        assertTrue(Files.readString(CONFIG).contains("\"ACTIVATION_DELAY_TICKS\": 3"));
    }

    @Test
    void commandRefusesNegativeValuesAndPlayersWithoutTheRight() throws Exception {
        int delay = ACTIVATION_DELAY_TICKS;
        // -1 throws rather than being clamped; a level 0 source on a server built with false is
        // refused, while level 2 passes.
        assertThrows(CommandSyntaxException.class, () -> command("trueshield -1", true, 0));
        assertThrows(CommandSyntaxException.class, () -> command("trueshield", false, 0));
        assertEquals(delay, command("trueshield", false, 2));
        MinecraftServer server = new MinecraftServer(true);
        // A source with no server is refused, and so is a level 0 source setting a value on a
        // server with lan set; none of this changes the delay.
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("trueshield", new class_2168("Server", 0, null, null)));
        server.lan = true;
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("trueshield 9", new class_2168("Guest", 0, server, null)));
        assertEquals(delay, ACTIVATION_DELAY_TICKS);
    }

    /**
     * Uses the item on a new player, ticks the given number of times and checks that method_62821
     * returns that same item.
     */
    static boolean blocksAfter(int delay, class_1799 item, int ticks) {
        ACTIVATION_DELAY_TICKS = delay;
        class_746 player = new class_746();
        player.use(item);
        for (int i = 0; i < ticks; i++) player.tick();
        return player.method_62821() == item;
    }

    @Test
    void shieldBlocksOnlyAfterTheDelay() {
        // With delay 2, one tick of use does not block and two do; an item whose use action is
        // field_8950 never blocks, even at delay 0, and an idle player gives null.
        assertFalse(blocksAfter(2, class_1799.SHIELD, 1));
        assertTrue(blocksAfter(2, class_1799.SHIELD, 2));
        assertFalse(blocksAfter(0, new class_1799(class_1839.field_8950, 32), 10));
        assertNull(new class_746().method_62821());
    }

    /**
     * Fires every registered HUD listener with a fresh class_332 and a null second argument, and
     * returns the lines they recorded.
     */
    static List<String> hudFrame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context.lines;
    }

    @Test
    void hudIconShowsWhileTheShieldBlocks() {
        HUD_ENABLED = true; HUD_ICON_SIZE = 8; HUD_OFFSET_X = 12; HUD_OFFSET_Y = 12; ACTIVATION_DELAY_TICKS = 2;
        // The icon appears only after the second tick, matching delay 2, and is hidden when
        // field_1842 is set or the HUD is off.
        client.field_1724.use(class_1799.SHIELD);
        client.field_1724.tick();
        assertEquals(List.of(), hudFrame());
        client.field_1724.tick();
        assertEquals(List.of("texture trueshield:textures/gui/shield_active.png at 332,192 size 8x8"), hudFrame());
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), hudFrame());
        client.field_1690.field_1842 = false;
        HUD_ENABLED = false;
        assertEquals(List.of(), hudFrame());
        client.field_1724.stopUsing();
    }

    static void openSettings() {
        client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null));
    }

    static boolean click(double x, double y) {
        return client.currentScreen.method_25402(new class_11909(x, y), false);
    }

    @Test
    void settingsScreenSavesTheToggleAndTheDelay() throws Exception {
        HUD_ENABLED = true; ACTIVATION_DELAY_TICKS = 0;
        openSettings();
        click(300, 150); // HUD toggle
        click(250, 220); // -
        // From 0 the minus button leaves the delay at 0; plus gives 1, saved to the file before
        // Done.
        assertEquals(0, ACTIVATION_DELAY_TICKS);
        click(390, 220); // +
        assertTrue(Files.readString(CONFIG).contains("\"ACTIVATION_DELAY_TICKS\": 1"));
        click(300, 170); // Position & Size...
        assertInstanceOf(ShieldIconPositionScreen.class, client.currentScreen);
        click(350, 335); // its Done
        click(300, 255); // Done
        assertNull(client.currentScreen);
        assertTrue(Files.readString(CONFIG).contains("\"HUD_ENABLED\": false"));

        // With no server attached the minus button no longer takes the click.
        client.server = null;
        openSettings();
        assertFalse(click(250, 220));
        client.server = new MinecraftServer(true);
    }

    @Test
    void positionScreenMovesAndSizesTheIcon() throws Exception {
        HUD_OFFSET_X = 12; HUD_OFFSET_Y = 12; HUD_ICON_SIZE = 62;
        client.method_1507(new ShieldIconPositionScreen(null));
        // Pressing the icon and dragging by 10, -5 moves the offsets from 12, 12 to 22, 7; two
        // plus presses take the size from 62 to 64.
        click(333, 193);
        client.currentScreen.method_25403(new class_11909(343, 188), 10, -5);
        client.currentScreen.method_25406(new class_11909(343, 188));
        click(390, 310); // + twice
        click(390, 310);
        click(350, 335); // Done
        assertEquals(List.of(22, 7, 64), List.of(HUD_OFFSET_X, HUD_OFFSET_Y, HUD_ICON_SIZE));
        assertTrue(Files.readString(CONFIG).contains("\"HUD_OFFSET_Y\": 7"));
    }

    @Test
    void customIconReplacesTheDefaultAndOtherFilesAreRefused(@TempDir Path dir) throws Exception {
        Path png = dir.resolve("icon.png");
        // A blank 4 by 4 ARGB PNG is accepted, becomes the active icon and has its path saved.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png.toFile());
        assertTrue(ShieldIconManager.loadCustomIcon(png));
        assertEquals("trueshield:custom_icon_dynamic", ShieldIconManager.getActiveIcon().toString());
        assertTrue(Files.readString(CONFIG).contains(png.toString()));

        assertFalse(ShieldIconManager.loadCustomIcon(Files.writeString(dir.resolve("icon.txt"), "not a picture")));
        openSettings();
        click(400, 195); // Reset
        assertEquals(ShieldIconManager.DEFAULT_ICON, ShieldIconManager.getActiveIcon());
        // A saved path whose file does not exist is cleared when the saved icon is reloaded.
        CUSTOM_ICON_PATH = dir.resolve("gone.png").toString();
        ShieldIconManager.tryReloadSavedIcon();
        assertNull(CUSTOM_ICON_PATH);
    }
}
