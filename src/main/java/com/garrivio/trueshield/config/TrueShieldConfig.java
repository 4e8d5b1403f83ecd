/*
 * Holds the mod's settings as public static fields and mirrors them to one pretty-printed JSON
 * object in the config folder, keyed by field name and found by reflection. load overwrites only
 * the fields whose key is present, so absent keys keep their values, while save writes every
 * public field.
 */
package com.garrivio.trueshield.config;

import com.garrivio.trueshield.TrueShieldMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, each public field kept under its name in config/trueshield.json.
 */
public class TrueShieldConfig {

    public static int ACTIVATION_DELAY_TICKS = 5;
    public static boolean HUD_ENABLED = true;
    public static int HUD_ICON_SIZE = 8;
    public static int HUD_OFFSET_X = 12;
    public static int HUD_OFFSET_Y = 12;
    public static String CUSTOM_ICON_PATH = null;

    /**
     * serializeNulls keeps a null field in the file, as in "CUSTOM_ICON_PATH": null, instead of
     * dropping the key.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("trueshield.json");
    }

    public static void load() {
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // An empty file parses to null and a non-object document fails to parse; both end in
            // the catch, which only logs.
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            for (Field field : TrueShieldConfig.class.getFields()) {
                if (json.has(field.getName())) {
                    // Values are read as the field's declared type; a JSON null on an int or
                    // boolean field makes set throw, leaving later fields unchanged.
                    field.set(null, GSON.fromJson(json.get(field.getName()), field.getType()));
                }
            }
        } catch (Exception e) {
            TrueShieldMod.LOGGER.error("[TrueShield] Не удалось прочитать {}", file, e);
        }
    }

    public static void save() {
        Path file = file();
        try (Writer writer = Files.newBufferedWriter(file)) {
            JsonObject json = new JsonObject();
            for (Field field : TrueShieldConfig.class.getFields()) {
                json.add(field.getName(), GSON.toJsonTree(field.get(null)));
            }
            GSON.toJson(json, writer);
        } catch (Exception e) {
            TrueShieldMod.LOGGER.error("[TrueShield] Не удалось сохранить {}", file, e);
        }
    }
}
