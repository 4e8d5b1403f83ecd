/*
 * Tracks whether a user-chosen PNG is registered as a dynamic texture, and picks the icon
 * identifier the HUD and screens draw. loadCustomIcon decodes the file on the calling thread,
 * hands texture registration to the client thread through client.execute, then stores the absolute
 * path and saves it. tryReloadSavedIcon replays that load at startup, and clearCustomIcon switches
 * back to the bundled texture.
 */
package com.garrivio.trueshield.client;

import com.garrivio.trueshield.TrueShieldMod;
import com.garrivio.trueshield.config.TrueShieldConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ShieldIconManager {

    public static final class_2960 DEFAULT_ICON =
            class_2960.method_60655(TrueShieldMod.MOD_ID, "textures/gui/shield_active.png");

    private static final class_2960 CUSTOM_ICON_ID =
            class_2960.method_60655(TrueShieldMod.MOD_ID, "custom_icon_dynamic");

    private static boolean customIconRegistered = false;

    /**
     * Both conditions are needed. The path is set as soon as decoding succeeds, but the flag is
     * set only inside the task queued by client.execute, so the default can be returned until that
     * task has run.
     */
    public static class_2960 getActiveIcon() {
        if (TrueShieldConfig.CUSTOM_ICON_PATH != null && customIconRegistered) {
            return CUSTOM_ICON_ID;
        }
        return DEFAULT_ICON;
    }

    public static boolean loadCustomIcon(Path pngPath) {
        class_310 client = class_310.method_1551();
        try (InputStream stream = Files.newInputStream(pngPath)) {
            class_1011 image = class_1011.method_4309(stream);
            client.execute(() -> {
                class_1043 texture = new class_1043(() -> "trueshield_custom_icon", image);
                client.method_1531().method_4616(CUSTOM_ICON_ID, texture);
                customIconRegistered = true;
            });
            // The path is stored in absolute form, so the reload at the next start does not depend
            // on the working directory.
            TrueShieldConfig.CUSTOM_ICON_PATH = pngPath.toAbsolutePath().toString();
            TrueShieldConfig.save();
            return true;
        } catch (IOException e) {
            TrueShieldMod.LOGGER.error("[TrueShield] Не удалось прочитать {}", pngPath, e);
            return false;
        }
    }

    public static void clearCustomIcon() {
        TrueShieldConfig.CUSTOM_ICON_PATH = null;
        // Nothing here unregisters the texture. Dropping the flag and the path is enough for
        // getActiveIcon to return DEFAULT_ICON.
        customIconRegistered = false;
        TrueShieldConfig.save();
    }

    public static void tryReloadSavedIcon() {
        String saved = TrueShieldConfig.CUSTOM_ICON_PATH;
        if (saved == null) return;
        Path path = Path.of(saved);
        if (Files.exists(path)) {
            loadCustomIcon(path);
        } else {
            // A missing file clears the path in memory only, with no save, so the config on disk
            // keeps the old path until some other change saves it.
            TrueShieldConfig.CUSTOM_ICON_PATH = null;
        }
    }
}
